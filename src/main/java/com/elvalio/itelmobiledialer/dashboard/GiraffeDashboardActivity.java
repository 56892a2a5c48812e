/*
 * Builds a four-page dashboard, call log, contacts, chats and a menu page, with a side drawer
 * whose header shows picture, name, phone number and optional presence note. The header and
 * toolbar balance text and the toolbar's registration icon are handed to the BalanceDisplay
 * singleton, so later updates go through that object; onDialerReady asks it to refresh and
 * setDrawerOpen hands it a flag. Pages and tabs are both built by walking positions 0 to
 * TAB_COUNT-1 and matching each position against the index fields set in setupNavigation, so
 * changing those fields reorders pages and tabs together. onCreate wires the drawer and header,
 * then runs the inherited setupPager, initDashboardListeners and initDashboardState.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.os.Bundle;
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
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;

import balance.BalanceDisplay;

import java.lang.ref.WeakReference;
import java.util.Locale;


import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;

import pager.DashboardPagerAdapter;

import app.dashboard.DashboardActivity;
import app.dashboard.DashboardClickListener;

import app.settings.FeatureFlags;

import calllog.CallLogControllerFragment;

import com.solnetro.base.im.chatList.ChatListFragment;

import drawer.DrawerMenuHelper;

/**
 * Four-tab dashboard: call 0, contact 1, chat 2, menu 3. The balance views are bound to
 * BalanceDisplay instead of being filled from preferences.
 */
public class GiraffeDashboardActivity extends DashboardActivity implements NavigationView.OnNavigationItemSelectedListener {

    public RoundedImageView profileImage;
    public ImageView profileBigBackground;
    public TextView nameText;
    public TextView presenceNote;
    public TextView presenceNoteBack;
    public TextView nameBackText;
    public TextView numberText;

    public TabLayout.Tab chatTab, callTab, contactTab, menuTab;
    /**
     * Icon views of each tab's custom view, assigned in setupPreferences.
     */
    public ImageView callIcon, chatIcon, contactIcon, menuIcon;
    public TextView chatBadge, callBadge;
    /**
     * Position of the menu page, set in setupNavigation and checked by the pager, tab and button
     * logic.
     */
    public int menuTabIndex;
    public DrawerLayout drawerLayout;
    public NavigationView navView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_giraffe);

        initBaseViews();

        // The drawer toggle below reads the inherited toolbar field, which initBaseViews runs
        // before.
        drawerLayout =  findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navView =  findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);

        // All header lookups use the first header view; a missing id leaves the field null, and
        // only numberText is checked later.
        profileImage = navView.getHeaderView(0).findViewById(R.id.ivProfilePicture);
        profileBigBackground = navView.getHeaderView(0).findViewById(R.id.ivProfilePictureBigBackground);

        nameText = navView.getHeaderView(0).findViewById(R.id.tvName);
        numberText = navView.getHeaderView(0).findViewById(R.id.tvNumber);
        nameBackText = navView.getHeaderView(0).findViewById(R.id.tvNameBack);

        presenceNote = navView.getHeaderView(0).findViewById(R.id.tvPresenceNote);
        presenceNoteBack =  navView.getHeaderView(0).findViewById(R.id.tvPresenceNoteBack);

        // These are kept as locals. After binding, BalanceDisplay updates them, and
        // updateBalance only asks it to refresh.
        TextView balanceText =  navView.getHeaderView(0).findViewById(R.id.tvBalance);
        TextView balanceBackText =  navView.getHeaderView(0).findViewById(R.id.tvBalanceBack);

        BalanceDisplay callbacks = BalanceDisplay.INSTANCE;
        // Both header balance views are registered, so BalanceDisplay can update the front and the
        // back together.
        callbacks.registerBalanceView(balanceText);
        callbacks.registerBalanceView(balanceBackText);

        DrawerMenuHelper.prepareMenu(navView.getMenu());

        setupPager();
        initDashboardListeners();
        initDashboardState();

        invalidateOptionsMenu();
    }

    @Override
    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar's balance view joins the same BalanceDisplay registry as the header views.
        TextView appBalance = findViewById(R.id.tvAppBalance);
        BalanceDisplay callbacks = BalanceDisplay.INSTANCE;
        callbacks.registerBalanceView(appBalance);

        ImageView registerStatus = findViewById(R.id.ivAppRegisterStatus);
        if (registerStatus != null) {
            // Held only weakly, so the shared list does not keep this view alive after the
            // activity is gone.
            BalanceDisplay.registrationViews.add(new WeakReference<>(registerStatus));
            // The icon starts from the current BalanceDisplay.registered state instead of waiting
            // for the next change.
            if (BalanceDisplay.registered) {
                registerStatus.setImageResource(R.drawable.ic_registered);
            } else {
                registerStatus.setImageResource(R.drawable.ic_unregisterred);
            }
        }
        findViewById(R.id.customToolBarView);
    }

    @Override
    public final void refreshOnResume() {
        ImageUtil.setImageButDefaultOnException(this, PreferenceDataManager.getProfilePicturePath(), profileImage, R.drawable.person);
        profileBigBackground.setImageResource(R.drawable.nav_header_bg);
        nameText.setText(PreferenceDataManager.getFullName());
        nameBackText.setText(PreferenceDataManager.getFullName());
        if (numberText != null) {
            // Shows the stored phone number here, where the two-tab variant shows the user name.
            numberText.setText(PreferenceDataManager.getUserPhoneNo());
        }
        final View holder = navView.getHeaderView(0).findViewById(R.id.presenceNoteHolder);
        // With the flag off, the note text is not touched and only its holder is hidden.
        if (FeatureFlags.presenceNoteEnabled) {
            presenceNote.setText(PreferenceDataManager.getPresenceNote());
            presenceNoteBack.setText(PreferenceDataManager.getPresenceNote());
            if (holder != null) {
                holder.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder != null) {
                holder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        DrawerMenuHelper.handleItem(id, this);

        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        // Returning true keeps the tapped item shown as selected.
        drawer.closeDrawers();
        return true;
    }

    @Override
    public final void setupNavigation() {
        // Indices must be distinct and in 0..TAB_COUNT-1. Otherwise setupViewPager and setupTabs
        // skip or duplicate a page or tab.
        TAB_COUNT = 4;
        callTabIndex = 0;
        imTabIndex = 2;

        contactTabIndex = 1;
        menuTabIndex = 3;

        // Page 0 is the call log here.
        currentPage = 0;
    }

    @Override
    public final void preparePagerAdapter() {
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());

        // Each position adds the fragment whose index equals it, so page order follows the
        // indices: 0 call log, 1 contacts, 2 chats, 3 menu. Two equal indices would add two
        // fragments at one position.
        for (int i = 0; i < TAB_COUNT; i++) {
            if (i == imTabIndex) {
                pagerAdapter.addFragment(new ChatListFragment());
            }

            if (i == callTabIndex) {
                pagerAdapter.addFragment(new CallLogControllerFragment());
            }

            if (i == contactTabIndex) {
                pagerAdapter.addFragment(new ContactListFragment());
            }

            if (i == menuTabIndex) {
                pagerAdapter.addFragment(new MoreFragment());
            }
        }
    }


    @Override
    public final void onPageOpened(int badge) {
        // A non-zero count goes on the chat tab's badge; zero removes it with GONE.
        if (badge != 0) {
            chatBadge.setVisibility(View.VISIBLE);
            chatBadge.setText(String.valueOf(badge));
        } else {
            chatBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageClosed(int badge) {
        // This writes the call tab's badge; zero uses INVISIBLE, keeping its space, and
        // Locale.ENGLISH keeps the digits ASCII.
        if (badge != 0) {
            callBadge.setVisibility(View.VISIBLE);
            callBadge.setText(String.format(Locale.ENGLISH, "%d", badge));
        } else {
            callBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void setupPreferences() {

        // Needs setupFragments to have created all four tabs with custom views; before that the
        // tabs are null.
        chatBadge = (TextView) chatTab.getCustomView().findViewById(R.id.tvTabBadge);
        callBadge = (TextView) callTab.getCustomView().findViewById(R.id.tvTabBadge);
        TextView contactBadge = (TextView) contactTab.getCustomView().findViewById(R.id.tvTabBadge);
        contactBadge.setVisibility(View.GONE);
        TextView moreBadge = (TextView) menuTab.getCustomView().findViewById(R.id.tvTabBadge);
        moreBadge.setVisibility(View.GONE);

        callIcon = (ImageView) callTab.getCustomView().findViewById(R.id.tabIcon);
        chatIcon = (ImageView) chatTab.getCustomView().findViewById(R.id.tabIcon);
        contactIcon = (ImageView) contactTab.getCustomView().findViewById(R.id.tabIcon);
        menuIcon = (ImageView) menuTab.getCustomView().findViewById(R.id.tabIcon);

        // Tabs carry no text labels here, only these icons, set from selector drawables that can
        // follow each tab's selected state.
        callIcon.setImageResource(R.drawable.tab_call_icon_selector);
        chatIcon.setImageResource(R.drawable.tab_chat_icon_selector);
        contactIcon.setImageResource(R.drawable.tab_contact_icon_selector);
        menuIcon.setImageResource(R.drawable.tab_dashboard_menu_icon_selector);
    }

    @Override
    public final void setupFragments() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        this.tabLayout = tabLayout;

        callTab = tabLayout.newTab();
        // Every tab uses the icon variant of the badge layout, which setupPreferences relies on
        // for the tabIcon and tvTabBadge ids.
        callTab.setCustomView(R.layout.badge_tab_layout_icon);

        chatTab = tabLayout.newTab();
        chatTab.setCustomView(R.layout.badge_tab_layout_icon);

        contactTab = tabLayout.newTab();
        contactTab.setCustomView(R.layout.badge_tab_layout_icon);

        menuTab = tabLayout.newTab();
        menuTab.setCustomView(R.layout.badge_tab_layout_icon);

        //Here the order of adding tabs should be such that it matches the order to be shown in the UI
        for (int i = 0; i < TAB_COUNT; i++) {
            // Same position walk as preparePagerAdapter, so tab i and page i always hold the same
            // content.
            if (i == imTabIndex) {
                tabLayout.addTab(chatTab);
            }

            if (i == callTabIndex) {
                tabLayout.addTab(callTab);
            }

            if (i == contactTabIndex) {
                tabLayout.addTab(contactTab);
            }

            if (i == menuTabIndex) {
                tabLayout.addTab(menuTab);
            }
        }

        // Clearing first keeps repeated calls from registering this activity twice.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }


    @Override
    public final void refreshCallList() {
        if (currentPage == callTabIndex) {
            // Each page that shows the button sets it visible again, since the menu page leaves it
            // GONE.
            searchButtonView.setImageResource(R.drawable.ic_dialpad);
            searchButtonView.setVisibility(View.VISIBLE);
        } else if (currentPage == imTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_chat);
            searchButtonView.setVisibility(View.VISIBLE);
        } else if (currentPage == contactTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_add_contact);
            searchButtonView.setVisibility(View.VISIBLE);
        } else if (currentPage == menuTabIndex) {
            // The menu page has no button action, so the button is hidden and its image is left as
            // it was.
            searchButtonView.setVisibility(View.GONE);
        }
    }


    @Override
    public final void startCall() {
        // Brings the call tab to the front and moves the indicator with it.
        tabLayout.selectTab(callTab, true);
    }


    @Override
    public final void onTabsReady() {

    }

    @Override
    public final void onDialerReady() {
        // The registered balance views are updated through BalanceDisplay, not from preferences
        // here.
        BalanceDisplay.INSTANCE.refresh();
    }

    /**
     * The drawer is never re-shown in this variant. The lock state is always passed on to
     * BalanceDisplay, even when there is no drawer.
     */
    @Override
    public final void setDrawerOpen(boolean locked) {

        if (drawer != null) {
            if (drawer.isOpen()) {
                drawer.closeDrawer(3);
            }
        }

        BalanceDisplay callbacks = BalanceDisplay.INSTANCE;
        // The flag is handed unchanged to BalanceDisplay.setRegistered, which is also the source
        // of the toolbar's registration icon.
        callbacks.setRegistered(locked);
    }

    @Override
    public final void setupTabs() {
        // The floating action button: its image follows the page (refreshCallList), its click is
        // the dashboard's page action.
        searchButtonView = findViewById(R.id.fab);
        // The listener gets this activity and the fixed argument 1.
        searchButtonView.setOnClickListener(new DashboardClickListener(this, 1));
    }

    @Override
    public final void refreshUnseenBadges() {
        // The search stays the same on every page here.
    }

    @Override
    public final void refreshToolbar() {
        // The toolbar keeps its balance and registration views (setupToolbar) on every page.
    }
}
