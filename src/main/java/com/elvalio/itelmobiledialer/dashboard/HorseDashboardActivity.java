/*
 * Builds a three-tab dashboard (chats, calls, contacts) with a left navigation drawer whose header
 * shows profile, presence, balance and office details read from PreferenceDataManager. onCreate
 * inflates the layout, wires the drawer toggle and header views, then runs initViewPager, initTabs
 * and setupTabs. Tab positions live in static fields on DashboardActivity set by setupNavigation,
 * and they must agree with the order pages are added in preparePagerAdapter and tabs in
 * setupFragments: chats 0, calls 1, contacts 2. Header text is refreshed in refreshOnResume, with
 * the balance rewritten again in onDialerReady. Unread counts reach the chats and calls tab badges
 * through onPageOpened and onPageClosed.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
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
public class HorseDashboardActivity extends DashboardActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Count value that means "nothing to show": a badge receiving it is hidden instead of showing
     * 0.
     */
    public static final int defaultValue = 0;
    /**
     * Assigned in onCreate and used by onOptionsItemSelected to open the drawer from the home
     * button.
     */
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    /**
     * Views from the navigation header; they are null until onCreate looks them up, and
     * refreshOnResume fills them.
     */
    public RoundedImageView profilePicture;
    public ImageView profileBackground;
    /**
     * Each "Back" view gets exactly the same text as its partner whenever the header is refreshed.
     */
    public TextView name, nameBack;
    public TextView presenceNote, presenceNoteBack;
    public TextView balanceView, balanceBack;
    public TextView designation, officeName;


    /**
     * Created in setupFragments; setupPreferences reads their custom views, so it needs them to
     * exist first or getCustomView is called on null.
     */
    public TabLayout.Tab chatsTab, callsTab, contactsTab;
    /**
     * Looked up in setupPreferences and then shown, hidden or updated by the badge callbacks.
     */
    public TextView chatsBadge, callsBadge;


    /**
     * Order matters: setContentView must come before every findViewById, and setupToolbar runs
     * before the toggle is built so the toggle gets the toolbar field as it stands at that point.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_ant);

        PreferenceDataManager.setIsReadyToCreateDB();

        setupToolbar();

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(HorseDashboardActivity.this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Matches the hamburger indicator to the drawer's current open or closed state.
        toggle.syncState();


        navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);


        // All header views are taken from header 0, the first header attached to the
        // NavigationView.
        profilePicture = navigationView.getHeaderView(0).findViewById(R.id.ivProfilePicture);
        profileBackground = navigationView.getHeaderView(0).findViewById(R.id.ivProfilePictureBigBackground);
        name = navigationView.getHeaderView(0).findViewById(R.id.tvName);
        nameBack = navigationView.getHeaderView(0).findViewById(R.id.tvNameBack);
        presenceNote = navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNote);
        presenceNoteBack = navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNoteBack);
        balanceView = navigationView.getHeaderView(0).findViewById(R.id.tvBalance);
        balanceBack = navigationView.getHeaderView(0).findViewById(R.id.tvBalanceBack);

        designation = navigationView.getHeaderView(0).findViewById(R.id.tvDesignation);
        officeName = navigationView.getHeaderView(0).findViewById(R.id.tvOfficeName);

        Menu menu = navigationView.getMenu();
        DrawerMenuHelper.prepareMenu(menu);


        initViewPager();
        initTabs();
        setupTabs();
    }


    /**
     * Hands the item id and this activity to DrawerMenuHelper, then closes every open drawer;
     * returning true marks the item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {

        DrawerMenuHelper.handleItem(menuItem.getItemId(), HorseDashboardActivity.this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
        return true;

    }

    @Override
    public final void onExtraSetup() {
    }


    /**
     * These static fields are shared by every DashboardActivity, so this overwrites any values set
     * before; currentPage 0 makes the chats tab the first page.
     */
    @Override
    public final void setupNavigation() {
        DashboardActivity.TAB_COUNT = 3;
        DashboardActivity.callTabIndex = 1;
        DashboardActivity.contactTabIndex = 2;
        DashboardActivity.imTabIndex = 0;
        currentPage = 0;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's home button, which opens the drawer from the left
        // edge here.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(Gravity.LEFT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Reads every header value from preferences again on each call. If loading the profile picture
     * throws, the person drawable is shown in its place.
     */
    @Override
    public final void refreshOnResume() {
        ImageUtil.setImageButDefaultOnException(HorseDashboardActivity.this, PreferenceDataManager.getProfilePicturePath(), profilePicture, R.drawable.person);
        profileBackground.setImageResource(R.drawable.nav_header_bg);
        name.setText(PreferenceDataManager.getFullName());
        nameBack.setText(PreferenceDataManager.getFullName());
        presenceNote.setText(PreferenceDataManager.getPresenceNote());
        presenceNoteBack.setText(PreferenceDataManager.getPresenceNote());


        // === BALANCE VIEW ===

        balanceView.setText(String.format("%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()));
        // Same format as balanceView: label, space, balance, space, currency; a balance of 12.5
        // with currency "USD" renders as the label followed by " 12.5 USD".
        balanceBack.setText(String.format("%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()));


        // === END BALANCE VIEW ===

        // === Designation ===



        if(designation != null) {
            // Runs only when the header layout contains tvDesignation, since findViewById returns
            // null when the id is absent; officeName below is guarded the same way.
            designation.setText(PreferenceDataManager.getDesignation());
        }


        // === Office Name ===

        if(officeName != null) {
            officeName.setText(PreferenceDataManager.getOfficeName());
        }
    }

    @Override
    public final void refreshCallList() {
        // On the calls tab the dialpad icon is set but the button stays hidden. If
        // currentPage matches no tab position, the button is left as it was.
        if (currentPage == DashboardActivity.callTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_dialpad);
            searchButtonView.setVisibility(View.GONE);
        } else if (currentPage == DashboardActivity.imTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_chat);
            searchButtonView.setVisibility(View.VISIBLE);
        } else if (currentPage == DashboardActivity.contactTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_search);
            searchButtonView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * searchButtonView must be assigned here before refreshCallList runs, because that method
     * dereferences it without a null check.
     */
    @Override
    public final void setupTabs() {
        searchButtonView = (ImageView)findViewById(R.id.fab);

        searchButtonView.setOnClickListener(new DashboardClickListener(this, 1));
    }


    /**
     * The order of addFragment calls fixes each page's position and must match the indices set in
     * setupNavigation: chats 0, calls 1, contacts 2.
     */
    @Override
    public final void preparePagerAdapter() {


        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());

        pagerAdapter.addFragment(new ChatListFragment());
        pagerAdapter.addFragment(new CallLogControllerFragment());
        pagerAdapter.addFragment(new ContactListFragment());
    }

    /**
     * Each tab's custom view must come from badge_tab_layout, which supplies tvTabLabel and
     * tvTabBadge. The contacts badge is hidden for good; only the chats and calls badges are kept
     * for later updates.
     */
    @Override
    public final void setupPreferences() {

        ((TextView) chatsTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.chats));
        ((TextView) callsTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.calls));
        ((TextView) contactsTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.contacts));

        chatsBadge = chatsTab.getCustomView().findViewById(R.id.tvTabBadge);
        callsBadge = callsTab.getCustomView().findViewById(R.id.tvTabBadge);
        TextView contactTabBadge = contactsTab.getCustomView().findViewById(R.id.tvTabBadge);
        contactTabBadge.setVisibility(View.GONE);


    }

    /**
     * The tabs are created in the order calls, chats, contacts but added as chats, calls,
     * contacts, and their positions follow the addTab order. Clearing the listeners first stops
     * the activity from being registered twice if this runs again.
     */
    @Override
    public final void setupFragments() {
        tabLayout = findViewById(R.id.tabLayout);

        callsTab = tabLayout.newTab();
        callsTab.setCustomView(R.layout.badge_tab_layout);
        chatsTab = tabLayout.newTab();
        chatsTab.setCustomView(R.layout.badge_tab_layout);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout);

        tabLayout.addTab(chatsTab);
        tabLayout.addTab(callsTab);
        tabLayout.addTab(contactsTab);

        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public final void startCall() {
        // Switches to the calls tab; passing true also moves the tab indicator.
        tabLayout.selectTab(callsTab, true);
    }

    @Override
    public final void setDrawerOpen(boolean hitLimit) {
        if (hitLimit) {
            // When the limit is hit, the drawer is dismissed only if it is showing. Otherwise it
            // is shown only if it is not already showing. A null drawer is ignored in both cases.
            if (drawer != null && drawer.isOpen()) {
                drawer.closeDrawer(3);
            }
        } else {
            if (drawer != null && !drawer.isOpen()) {
                DashboardPanelHelpers.setupDrawer(HorseDashboardActivity.this, drawer);
            }
        }
    }

    /**
     * Refreshes only the two balance lines, using the same format as refreshOnResume.
     */
    @Override
    public final void onDialerReady() {
        balanceView.setText(String.format("%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()));
        balanceBack.setText(String.format("%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()));
    }



    /**
     * Drives the chats badge: a count of 5 shows "5", while 0 hides it with GONE so it takes no
     * space.
     */
    @Override
    public final void onPageOpened(int count) {
        if (count != defaultValue) {
            chatsBadge.setVisibility(View.VISIBLE);
            chatsBadge.setText(String.valueOf(count));
        } else {
            chatsBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Drives the calls badge. Locale.ENGLISH keeps the digits in ASCII under any device locale,
     * and a count of 0 uses INVISIBLE, so the badge keeps its space.
     */
    @Override
    public final void onPageClosed(int count) {
        if (count != defaultValue) {
            callsBadge.setVisibility(View.VISIBLE);
            callsBadge.setText(String.format(Locale.ENGLISH, "%d", count));
        } else {
            callsBadge.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * These lifecycle overrides add nothing beyond the superclass calls.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }


    /**
     * Opens the profile editor; the clicked view is not used.
     */
    @Override
    public void goToEditProfile(View view) {
        EditProfileActivity.start(this);
    }

    @Override
    public final void refreshToolbar() {
        // The toolbar's title does not change with the page here.
    }

    @Override
    public final void refreshUnseenBadges() {
        // The search stays the same on every page here.
    }
}
