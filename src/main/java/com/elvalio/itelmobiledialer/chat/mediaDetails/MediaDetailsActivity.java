/*
 * Shows a chat's media, documents and links in three tabs over a ViewPager. onCreate reads the
 * contact number, name and group flag from the intent extras. It builds one fragment per tab, each
 * given the same group flag and target number as arguments, and adds them in tab order to a
 * MediaPagerAdapter. It then links the tab layout to the pager. Picking a tab moves the pager to
 * the page with that index.
 */
package com.elvalio.itelmobiledialer.chat.mediaDetails;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import media.DocumentsFragment;
import media.LinksFragment;
import media.MediaFragment;
import media.MediaPagerAdapter;

public class MediaDetailsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Static, so all instances share it and every onCreate rewrites it; the index order matches
     * the order in which the fragments are added below.
     */
    public static String[] tabTitles;
    public String contactName;
    public String contactNumber;
    public boolean isGroup;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_detail_activity);
        tabTitles = new String[3];
        tabTitles[0] = getString(R.string.MEDIA);
        tabTitles[1] = getString(R.string.DOCUMENTS);
        tabTitles[2] = getString(R.string.LINKS);

        // Extras are read without a null check, so the screen must be started with them.
        contactNumber = getIntent().getExtras().getString("CONTACT_NUMBER");
        contactName = getIntent().getExtras().getString("CONTACT_NAME");
        isGroup = getIntent().getExtras().getBoolean("is_group", false);
        TitleBar.setUp(this, contactName, true);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        MediaPagerAdapter pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager());

        // Each fragment gets the same two arguments, key_is_group and key_target. The order of the
        // add calls sets each fragment's tab position.
        Fragment mediaFragment = new MediaFragment();
        Bundle mediaArguments = new Bundle();
        mediaArguments.putBoolean("key_is_group", isGroup);
        mediaArguments.putString("key_target", contactNumber);
        mediaFragment.setArguments(mediaArguments);
        pagerAdapter.fragments.add(mediaFragment);
        Fragment documentsFragment = new DocumentsFragment();
        Bundle documentsArguments = new Bundle();
        documentsArguments.putBoolean("key_is_group", isGroup);
        documentsArguments.putString("key_target", contactNumber);
        documentsFragment.setArguments(documentsArguments);
        pagerAdapter.fragments.add(documentsFragment);
        Fragment linksFragment = new LinksFragment();
        Bundle linksArguments = new Bundle();
        linksArguments.putBoolean("key_is_group", isGroup);
        linksArguments.putString("key_target", contactNumber);
        linksFragment.setArguments(linksArguments);
        pagerAdapter.fragments.add(linksFragment);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set on the line before.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);

        updateSelectedTab();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns false even after handling the up arrow, and the superclass is not consulted.
        return false;
    }

    public final void updateSelectedTab() {
        tabLayout.getSelectedTabPosition();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tab index matches the pager index because fragments were added in tab order.
        viewPager.setCurrentItem(tab.getPosition());
        updateSelectedTab();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        tab.getText().toString();
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
