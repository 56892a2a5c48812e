/*
 * Builds a chat-only dashboard screen on top of DashboardActivity. It has a navigation drawer
 * whose header shows the profile picture, name, presence note and balance. It also has a single
 * chat tab carrying an unread badge, a floating button whose icon follows currentPage, and a
 * bottom sheet. onCreate looks up every header view before refreshOnResume and onDialerReady write
 * into them. setupFragments must run before setupPreferences, because the second reads the custom
 * view of the chatTab that the first creates. onPageOpened then writes to the badgeView that
 * setupPreferences finds.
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;


import currency.DashboardPanelHelpers;

import pager.DashboardPagerAdapter;

import app.dashboard.DashboardActivity;
import app.dashboard.DashboardClickListener;

import app.settings.FeatureFlags;

import com.solnetro.base.im.chatList.ChatListFragment;

import drawer.DrawerMenuHelper;

/**
 * The SetTextI18n lint warning is silenced because the balance lines are built with String.format
 * and passed straight to setText.
 */
@SuppressLint("SetTextI18n")
public class TelePortDashboardActivity extends DashboardActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in setupFragments with the badge_tab_layout custom view, which holds the label and
     * badge read in setupPreferences.
     */
    public TabLayout.Tab chatTab;
    /**
     * Stays null until setupPreferences runs, so onPageOpened must not be called before then.
     */
    public TextView badgeView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Each header item comes as a front and a "back" view, and both are filled with the same
     * value.
     */
    public RoundedImageView profileImage;
    public ImageView profileBackgroundImage;
    public TextView presenceNoteText;
    public TextView presenceNoteBackText;
    public TextView nameText;
    public TextView nameBackText;
    public TextView balanceText;
    public TextView balanceBackText;

    /**
     * Icon follows currentPage. initConstants sets contactTabIndex to -1, so the contacts branch runs
     * only if currentPage is set to -1. A value matching no constant leaves the icon unchanged.
     */
    @Override
    public final void refreshCallList() {
        // With the indices from setupNavigation, currentPage 0 equals imTabIndex and shows the
        // chat icon, while 1 equals callTabIndex and shows the dialpad.
        int tab = currentPage;
        if (tab == callTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_dialpad);
        }
        else if (tab == imTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_chat);
        }
        else if (tab == contactTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_add_contact);
        }
    }

    @Override
    public final void refreshOnResume() {
        // One stored path feeds both the small and the large header image, each with
        // R.drawable.person passed as the default.
        String imagePath = PreferenceDataManager.getProfilePicturePath();

        ImageUtil.setImageButDefaultOnException(this, imagePath, profileImage, R.drawable.person);
        ImageUtil.setImageButDefaultOnException(this, imagePath, profileBackgroundImage, R.drawable.person);

        nameText.setText(PreferenceDataManager.getFullName());
        nameBackText.setText(PreferenceDataManager.getFullName());

        // The holder is looked up again on every call and null-checked, so a header without it
        // only skips the visibility change.
        View view = navigationView.getHeaderView(0).findViewById(R.id.presenceNoteHolder);
        // When the flag is off, the note texts are not rewritten and the whole holder is hidden
        // instead.
        if (FeatureFlags.presenceNoteEnabled) {
            presenceNoteText.setText(PreferenceDataManager.getPresenceNote());
            presenceNoteBackText.setText(PreferenceDataManager.getPresenceNote());
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
        else if (view != null) {
            view.setVisibility(View.GONE);
        }

        // The three values fill "%s %s %s" in order. For example, a label "Balance:", a balance
        // 12.5 and a currency "USD" give "Balance: 12.5 USD". The back text gets the same string
        // from direct arguments.
        Object[] args = new Object[3];
        args[0] = getString(R.string.balance_colon);
        args[1] = PreferenceDataManager.getBalance();
        int currencyType = DashboardPanelHelpers.currencyType;
        args[2] = PreferenceDataManager.getCurrency();
        balanceText.setText(String.format("%s %s %s", args));
        balanceBackText.setText(String.format("%s %s %s", getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()));
    }

    @Override
    public final void setupPreferences() {
        ((TextView) chatTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.chats));
        badgeView = (TextView) chatTab.getCustomView().findViewById(R.id.tvTabBadge);
    }

    @Override
    public final void setupFragments() {
        // Only the chat tab is added to this layout.
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        chatTab = tabLayout.newTab();
        chatTab.setCustomView(R.layout.badge_tab_layout);

        tabLayout.addTab(chatTab);
        // Listeners added earlier are dropped, so this activity is the only tab-selection listener
        // afterwards.
        tabLayout.clearOnTabSelectedListeners();

        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The item id goes to DrawerMenuHelper and the drawer is closed afterwards. Returning true
        // tells NavigationView the item was handled and should show as selected.
        DrawerMenuHelper.handleItem(item.getItemId(), this);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        return true;
    }

    /**
     * ChatsFragment is the only page, so pager index 0 is chats, matching imTabIndex = 0.
     */
    @Override
    public final void preparePagerAdapter() {
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new ChatListFragment());
    }

    /**
     * contactTabIndex = -1 never equals a real tab index. currentPage starts on the chat tab.
     */
    @Override
    public final void setupNavigation() {
        TAB_COUNT = 2;
        callTabIndex = 1;
        imTabIndex = 0;
        contactTabIndex = -1;

        currentPage = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById. setupToolbar runs before the drawer
        // toggle, which is handed the toolbar field.
        setContentView(R.layout.activity_dashboard_layout_teleport);

        setupToolbar();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to drawerLayout, and syncState makes the icon
        // match whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Header view 0 is the navigation header, and every header field below is found inside it.
        profileImage = (RoundedImageView) navigationView.getHeaderView(0).findViewById(R.id.ivProfilePicture);
        profileBackgroundImage = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.ivProfilePictureBigBackground);
        nameText = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvName);
        nameBackText = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvNameBack);
        presenceNoteText = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNote);
        presenceNoteBackText = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNoteBack);
        balanceText = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvBalance);
        balanceBackText = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvBalanceBack);

        // The drawer menu is prepared here, and taps on its items arrive in
        // onNavigationItemSelected.
        DrawerMenuHelper.prepareMenu(navigationView.getMenu());

        // The view pager is built first, then the tabs, then the bottom sheet that setSheetVisible
        // later drives through sheetBehavior.
        initViewPager();
        initTabs();
        setupBottomSheet();

        // Asks for the options menu to be rebuilt now that the toolbar and drawer exist.
        invalidateOptionsMenu();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's home button, and here it opens the drawer from the
        // left instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(Gravity.LEFT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDialerReady() {
        // Rewrites both balance lines the same way refreshOnResume does, so they show current
        // values once the dialer is ready.
        Object[] args = new Object[3];
        args[0] = getString(R.string.balance_colon);
        args[1] = PreferenceDataManager.getBalance();
        int currencyType = DashboardPanelHelpers.currencyType;
        args[2] = PreferenceDataManager.getCurrency();
        balanceText.setText(String.format("%s %s %s", args));
        balanceBackText.setText(String.format("%s %s %s", getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()));
    }

    /**
     * A null sheetBehavior makes both branches do nothing. Showing only acts on a hidden sheet,
     * which is set to state 3, and hiding only acts on a sheet that is not already hidden.
     */
    public final void setSheetVisible(boolean isVisible) {
        if (isVisible) {
            BottomSheetBehavior<View> behavior = sheetBehavior;
            if (behavior != null && (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN)) {
                sheetBehavior.setState(3);
            }
        }
        else {
            BottomSheetBehavior<View> behavior = sheetBehavior;
            if (behavior != null && !(behavior.getState() == BottomSheetBehavior.STATE_HIDDEN)) {
                DashboardPanelHelpers.hideBottomSheet(this, sheetBehavior);
            }
        }
    }

    /**
     * Any nonzero count is shown as its decimal text (for example 4 gives "4"), while 0 hides the
     * badge.
     */
    @Override
    public final void onPageOpened(int count) {
        if (count != 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(count));
        }
        else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * No secondary tab label exists on this dashboard.
     */
    public final void setupSecondaryTabLabel() {

    }

    /**
     * Intentionally does nothing here.
     */
    @Override
    public final void refreshUnseenBadges() {

    }

    /**
     * The lifecycle overrides below only defer to the base class.
     */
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

    /**
     * Closing a page changes nothing here; the badge is updated only in onPageOpened.
     */
    @Override
    public final void onPageClosed(int count) {

    }

    @Override
    public final void setupTabs() {
        // The floating action button: its image follows the page (refreshCallList), its click is
        // the dashboard's page action.
        searchButtonView = findViewById(R.id.fab);
        // The second argument selects which action DashboardClickListener performs.
        searchButtonView.setOnClickListener(new DashboardClickListener(this, 1));
    }

    @Override
    public final void refreshToolbar() {
        // The toolbar's title does not change with the page here.
    }

    @Override
    public final void startCall() {
        // This dashboard has no calls page to open for a call request.
    }
}
