/*
 * Runs a three-page dashboard of call log, chat list and contact list, with calls at index 0,
 * chats at 1 and contacts at 2. onCreate sets the layout and then calls setupToolbar,
 * setupNavigation, setupPager and loadData in that order, so the indices and the starting page
 * (calls) are set before the pager is built. setupFragments creates the three custom-view tabs and
 * keeps them in fields, and setupPreferences reads those fields for labels and badges, so it needs
 * setupFragments to have run. Counts arrive through onPageOpened for the chats badge and
 * onPageClosed for the calls badge. refreshCallList swaps the search button icon by current page.
 */
package com.elvalio.itelmobiledialer.dashboard;

import app.dashboard.DashboardActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;

import currency.DashboardPanelHelpers;

import calllog.CallLogControllerFragment;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.solnetro.base.im.chatList.ChatListFragment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

import pager.DashboardPagerAdapter;

@SuppressLint("SetTextI18n")
public final class BeeDashboardActivity extends DashboardActivity {

    /**
     * Raw map from view id (a boxed Integer) to View, filled by _$_findCachedViewById and emptied
     * only by _$_clearFindViewByIdCache; it is created in the constructor, so it is never null.
     */
    public final LinkedHashMap viewCache;
    /**
     * Badge views of the chats and calls tabs, set in setupPreferences and null before it runs;
     * onPageOpened and onPageClosed use them without a null check.
     */
    public TextView chatsBadge;
    public TextView callsBadge;
    public TabLayout.Tab chatsTab;
    public TabLayout.Tab callsTab;
    public TabLayout.Tab contactsTab;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_bee);
        setupToolbar();
        // setupNavigation runs before setupPager, so TAB_COUNT, the three indices and currentPage
        // are already set when the pager is built.
        setupNavigation();
        setupPager();
        loadData();
    }

    @Override
    public final void preparePagerAdapter() {
        // Page positions follow setTabIndices: TabFragmentFactory's page is at callTabIndex 0,
        // TabFragment at imTabIndex 1 and ActionClickListener's page at contactTabIndex 2.
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        // The order of adding decides each page's position, and the tabs in setupFragments are
        // added in the same order. Reordering these three lines needs the same change there and in
        // setupNavigation.
        pagerAdapter.addFragment(new CallLogControllerFragment());
        pagerAdapter.addFragment(new ChatListFragment());
        pagerAdapter.addFragment(new ContactListFragment());
    }

    @Override
    public final void setupFragments() {
        tabLayout = findViewById(R.id.tabLayout);
        callsTab = tabLayout.newTab();
        callsTab.setCustomView(R.layout.badge_tab_layout);
        chatsTab = tabLayout.newTab();
        chatsTab.setCustomView(R.layout.badge_tab_layout);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout);
        tabLayout.addTab(callsTab);
        tabLayout.addTab(chatsTab);
        tabLayout.addTab(contactsTab);
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public final void setupNavigation() {
        TAB_COUNT = 3;
        callTabIndex = 0;
        imTabIndex = 1;
        contactTabIndex = 2;
        // currentPage takes callTabIndex itself rather than a literal, so the starting page
        // follows any change to that index.
        this.currentPage = callTabIndex;
    }

    @Override
    public final void setupPreferences() {
        TextView tvChats = chatsTab.getCustomView().findViewById(R.id.tvTabLabel);
        if (tvChats != null) {
            tvChats.setText(getString(R.string.chats));
        }

        TextView tvCalls = callsTab.getCustomView().findViewById(R.id.tvTabLabel);
        if (tvCalls != null) {
            tvCalls.setText(getString(R.string.calls));
        }

        TextView tvContacts = contactsTab.getCustomView().findViewById(R.id.tvTabLabel);
        if (tvContacts != null) {
            tvContacts.setText(getString(R.string.contacts));
        }

        chatsBadge = chatsTab.getCustomView().findViewById(R.id.tvTabBadge);
        callsBadge = callsTab.getCustomView().findViewById(R.id.tvTabBadge);
        // Only the chats and calls badges are kept in fields; the contacts badge is hidden with
        // GONE, so it takes no space in its tab and no count reaches it.
        contactsTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
    }

    @Override
    public final void refreshCallList() {
        // A currentPage outside the three indices leaves the fab icon unchanged.
        if (this.currentPage == callTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_dialpad);
            return;
        } else if (this.currentPage == imTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_chat);
            return;
        } else if (this.currentPage == contactTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_add_contact);
        }
    }

    @Override
    public final void setDrawerOpen(boolean open) {
        // With open true, the drawer is closed only if it is open. With open false,
        // DashboardPanelHelpers.setupDrawer runs only while it is closed. A null drawer does
        // nothing either way.
        if (open) {
            if (this.drawer != null && this.drawer.isOpen()) {
                this.drawer.closeDrawer(3);
            }
        } else if (this.drawer != null && !this.drawer.isOpen()) {
            DashboardPanelHelpers.setupDrawer(this, this.drawer);
        }
    }

    @Override
    public final void onPageOpened(int count) {
        // Any nonzero count, negatives included, is shown as text, so 4 gives "4". Zero hides the
        // badge with GONE, freeing its space.
        if (count != 0) {
            chatsBadge.setVisibility(View.VISIBLE);
            chatsBadge.setText(String.valueOf(count));
        } else {
            chatsBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageClosed(int count) {
        // Zero makes the calls badge INVISIBLE, so unlike the chats badge it still keeps its space
        // in the tab.
        if (count != 0) {
            callsBadge.setVisibility(View.VISIBLE);
            // The copied one-element array is passed as the varargs array, so count is still the
            // single %d argument and 12 gives "12". Locale.ENGLISH keeps the digits ASCII.
            String countText = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{count}, 1));
            callsBadge.setText(countText);
        } else {
            callsBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void startCall() {
        tabLayout.selectTab(callsTab, true);
    }

    @Override
    public final void onDataReady() {
    }

    @Override
    public final void onTabsReady() {
    }

    @Override
    public final void onExtraSetup() {
    }

    public final View _$_findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        // Checks the cache first and falls back to findViewById. Only non-null results are stored,
        // so an id that finds nothing is searched again on every call.
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public BeeDashboardActivity() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final void setupTabs() {
        // setupPager builds the tabs (setupFragments); nothing is left for this step.
    }

    @Override
    public final void refreshToolbar() {
        // The toolbar's title does not change with the page here.
    }

    @Override
    public final void refreshUnseenBadges() {
        // The badges change only with the counts (onPageOpened, onPageClosed).
    }

    @Override
    public final void refreshOnResume() {
        // Nothing of this dashboard changes while it is in the background.
    }

    @Override
    public final void onDialerReady() {
        // This dashboard shows no balance or registration view to refresh.
    }
}
