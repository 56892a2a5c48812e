/*
 * Drives a three-page dashboard of chats, calls and contacts inside a navigation drawer whose
 * header shows the user's profile and balance. setupNavigation sets chat to 0, call to 1 and
 * contact to 2, while preparePagerAdapter and setupFragments add pages and tabs in that same fixed
 * order without reading the indices, so the two must be kept in step by hand. onCreate builds the
 * dashboard, then wires the drawer toggle and header views before refreshOnResume fills the header
 * from PreferenceDataManager. Registration status closes or sets up the inherited drawer, and
 * badge counts arrive through onPageOpened and onPageClosed.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.setting.RoundedImageView;
import com.elvalio.itelmobiledialer.ui2.account.editProfile.EditProfileActivity;

import java.util.Locale;


import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;

import currency.DashboardPanelHelpers;

import pager.DashboardPagerAdapter;

import app.dashboard.DashboardActivity;
import app.dashboard.DashboardClickListener;

import calllog.CallLogControllerFragment;

import com.solnetro.base.im.chatList.ChatListFragment;

import drawer.DrawerMenuHelper;

@SuppressLint("SetTextI18n")
public class AntDashboardActivity extends DashboardActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Badges on the chat and call tabs, looked up in setupPreferences.
     */
    public TextView chatBadge, callBadge;
    public TabLayout.Tab chatTab, callTab, contactTab;
    /**
     * Bound in onCreate; onOptionsItemSelected opens it from the left.
     */
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Drawer header views; each name, presence note and balance has a front view and a Back view,
     * and the methods below always write the same text to both.
     */
    public RoundedImageView profilePictureView;
    public ImageView profileBackgroundView;
    public TextView nameView, nameBackView, presenceNoteView, presenceNoteBackView,
            balanceView, balanceBackView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_ant);

        //call to prepare the dashboard for initializing
        prepareDashboard();

        // The toggle takes the toolbar field, which refreshToolbar assigns, so the toolbar must be
        // set before this point for the toggle to use it.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // All header views come from header 0, and they must be bound before refreshOnResume
        // below, which writes to every one of them.
        profilePictureView = navigationView.getHeaderView(0).findViewById(R.id.ivProfilePicture);
        profileBackgroundView = navigationView.getHeaderView(0).findViewById(R.id.ivProfilePictureBigBackground);
        nameView = navigationView.getHeaderView(0).findViewById(R.id.tvName);
        nameBackView = navigationView.getHeaderView(0).findViewById(R.id.tvNameBack);
        presenceNoteView = navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNote);
        presenceNoteBackView = navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNoteBack);
        balanceView = navigationView.getHeaderView(0).findViewById(R.id.tvBalance);
        balanceBackView = navigationView.getHeaderView(0).findViewById(R.id.tvBalanceBack);

        DrawerMenuHelper.prepareMenu(navigationView.getMenu());

        //calling parent class initialize views
        initializeViews();

        refreshOnResume();

        setupTabs();
    }

    @Override
    public void goToEditProfile(View v) {
        // Opens the profile editor.
        EditProfileActivity.start(this);
    }

    @Override
    public final void setupNavigation() {
        TAB_COUNT = 3;
        callTabIndex = 1;
        imTabIndex = 0;
        contactTabIndex = 2;
        currentPage = 0;
    }

    /**
     * Method is responsible for initialize the current pager adapter
     */
    @Override
    public final void preparePagerAdapter() {
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        // This fixed order must match imTabIndex, callTabIndex and contactTabIndex from
        // setItemPosition.
        pagerAdapter.addFragment(new ChatListFragment()); //fragment at 0 index
        pagerAdapter.addFragment(new CallLogControllerFragment());
        pagerAdapter.addFragment(new ContactListFragment());
    }

    @Override
    public final void setupFragments() {
        tabLayout = findViewById(R.id.tabLayout);
        callTab = tabLayout.newTab();
        callTab.setCustomView(R.layout.badge_tab_layout);
        chatTab = tabLayout.newTab();
        chatTab.setCustomView(R.layout.badge_tab_layout);
        contactTab = tabLayout.newTab();
        contactTab.setCustomView(R.layout.badge_tab_layout);

        tabLayout.addTab(chatTab);
        tabLayout.addTab(callTab);
        tabLayout.addTab(contactTab);

        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public final void setupPreferences() {
        TextView tabTwo = (TextView) chatTab.getCustomView().findViewById(
                R.id.tvTabLabel);
        tabTwo.setText(getString(R.string.chats));

        TextView tabThree = (TextView) callTab.getCustomView().findViewById(
                R.id.tvTabLabel);
        tabThree.setText(getString(R.string.calls));

        TextView tabFour = (TextView) contactTab.getCustomView().findViewById(
                R.id.tvTabLabel);
        tabFour.setText(getString(R.string.contacts));

        chatBadge = chatTab.getCustomView().findViewById(R.id.tvTabBadge);
        callBadge = callTab.getCustomView().findViewById(R.id.tvTabBadge);
        contactTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
    }

    @Override
    public final void refreshCallList() {
        if (currentPage == callTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_dialpad);
        } else if (currentPage == imTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_chat);
        } else if (currentPage == contactTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_add_contact);
        }
    }

    @Override
    public final void refreshOnResume() {
        ImageUtil.setImageButDefaultOnException(
                this,
                PreferenceDataManager.getProfilePicturePath(),
                profilePictureView,
                R.drawable.person
        );
        profileBackgroundView.setImageResource(R.drawable.nav_header_bg);
        nameView.setText(PreferenceDataManager.getFullName());
        nameBackView.setText(PreferenceDataManager.getFullName());
        presenceNoteView.setText(PreferenceDataManager.getPresenceNote());
        presenceNoteBackView.setText(PreferenceDataManager.getPresenceNote());
        balanceView.setText(String.format(
                "%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()
        ));
        balanceBackView.setText(String.format(
                "%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()
        ));
    }

    @Override
    public final void onDialerReady() {
        balanceView.setText(String.format(
                "%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()
        ));
        balanceBackView.setText(String.format(
                "%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()
        ));
    }

    @Override
    public final void updateRegistrationStatus(boolean status) {
        super.updateRegistrationStatus(status);
        if (status) {
            if (drawer != null && drawer.isOpen()) {
                drawer.closeDrawer(3);
            }
        } else {
            if (drawer != null && !drawer.isOpen()) {
                DashboardPanelHelpers.setupDrawer(this, drawer);
            }
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        DrawerMenuHelper.handleItem(item.getItemId(), this);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(Gravity.LEFT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void startCall() {
        tabLayout.selectTab(callTab, true);
    }

    @Override
    public final void onPageOpened(int messageCount) {
        if (messageCount != 0) {
            chatBadge.setVisibility(View.VISIBLE);
            chatBadge.setText("" + messageCount);
        } else {
            chatBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageClosed(int callCount) {
        if (callCount != 0) {
            callBadge.setVisibility(View.VISIBLE);
            callBadge.setText(String.format(Locale.ENGLISH, "%d", callCount));
        } else {
            callBadge.setVisibility(View.INVISIBLE);
        }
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

    @Override
    public final void refreshUnseenBadges() {
    }

    @Override
    public final void setupTabs() {
        // The floating action button: its image follows the page (refreshCallList), its click is
        // the dashboard's page action.
        searchButtonView = findViewById(R.id.fab);
        searchButtonView.setOnClickListener(new DashboardClickListener(this, 1));
    }

    @Override
    public final void refreshToolbar() {
        // The toolbar has no per-page title here; it only becomes the action bar.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
}
