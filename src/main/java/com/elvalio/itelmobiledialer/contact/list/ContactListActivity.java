/*
 * Contacts screen with two ContactListFragment pages in a ViewPager, one for all contacts and one
 * for app contacts, with a title tab for each. The page order depends on the configured call-log
 * GUI type, and fragments and titles are built with the same insert index, so tab i's title
 * describes page i. A search box in the action bar sends its query text to CallbackDispatcher in
 * mode 0, which reads fragments and viewPager, and the menu opens the blocked and favourite
 * contact screens.
 */
package com.elvalio.itelmobiledialer.contact.list;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.config.ViewConfig;
import com.solnetro.base.data.util.NativeContactUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.contact.FavoriteContactsActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.elvalio.itelmobiledialer.types.GuiType;
import com.elvalio.itelmobiledialer.ui2.block.BlockedContactActivity;

import java.util.ArrayList;
import java.util.Arrays;

import pager.DashboardPagerAdapter;

import toolbar.ToolbarHelper;

public class ContactListActivity extends BaseActivity {

    public SearchView searchView;
    /**
     * The index of the pager's current item is used to look up this list, so its order must match
     * the order of the adapter's pages.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_list);
        ToolbarHelper.setupToolbar(this, getString(R.string.contacts), true);
        // With TelePort the app-contacts page goes first (index 0), giving [APP, ALL]; otherwise
        // it is inserted after All, giving [ALL, APP].
        int toBePosition = ViewConfig.getCallLogList() == GuiType.TelePort ? 0 : 1;
        fragments.add(ContactListFragment.newInstance(ContactType.ALL));
        fragments.add(toBePosition, ContactListFragment.newInstance(ContactType.APP));

        ViewPager pager = findViewById(R.id.viewPager);
        DashboardPagerAdapter adapter = new DashboardPagerAdapter(getSupportFragmentManager());
        for (Fragment fragment : fragments) {
            adapter.addFragment(fragment);
        }
        pager.setAdapter(adapter);
        // With two fragments the limit is 2, so both pages stay loaded while the user swipes
        // between them.
        pager.setOffscreenPageLimit(Math.min(fragments.size(), 4));
        viewPager = pager;

        ArrayList<String> titles = new ArrayList<String>(
                Arrays.asList(
                        getString(R.string.all_contacts)
                )
        );
        // Uses the same index as fragments.add, so titles lines up with the pages; with TelePort
        // it becomes [app_name_contacts, all_contacts].
        titles.add(toBePosition, getString(R.string.app_name_contacts));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        int tabCount = titles.size();
        for (int i = 0; i < tabCount; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Custom views are applied only after the pager is linked, and they go on the tabs the
        // TabLayout holds at that point.
        tabLayout.setupWithViewPager(viewPager);
        // Give every tab the custom layout and put its title into it
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_custom_view);
                View customView = tab.getCustomView();
                if (customView != null) {
                    ((TextView) customView.findViewById(R.id.text1)).setText(titles.get(i));
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.contact_list, menu);

        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Reset first, so that a missing menu item or action view leaves searchView null instead
        // of one from an earlier menu.
        searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null && searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(true);

            // Mode 0 routes query text to the contact-list branch of the dispatcher, and text
            // submits return false there.
            SearchView.OnQueryTextListener queryTextListener = new CallbackDispatcher(this, 0);            searchView.setOnQueryTextListener(queryTextListener);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.actionBlocked) {
            startActivity(new Intent(this, BlockedContactActivity.class));
        } else if (item.getItemId() == R.id.actionFavorite) {
            startActivity(new Intent(this, FavoriteContactsActivity.class));
        }

        // Every selection, matched or not, is also passed to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    public void openAddNewContact(View view) {
        NativeContactUtil.startCreateContactAction(this);
    }
}
