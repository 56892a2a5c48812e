/*
 * Builds and drives the main dashboard screen: a four-page pager (call log, contacts, keypad,
 * chats) with matching custom tabs, a navigation drawer with account and menu rows, and a toolbar
 * showing balance and registration status. The base activity calls the overridden hooks:
 * setupNavigation fixes the tab indices, preparePagerAdapter and setupFragments create pages and
 * tabs in the same order, and setupPreferences then fills in the tab views. Page changes flow
 * through onPageSelected into invalidateOptionsMenu, where onCreateOptionsMenu shows or hides the
 * toolbar items by currentPage. Registration events arrive through registerListener, which is
 * observed in setupToolbar and unregistered in onDestroy. Call events arrive on performOnEvent and
 * update the running-call indicator on the UI thread.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import balance.BalanceHelper;

import callstate.CallStateHolder;

import com.solnetro.base.im.chatList.ChatListFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.bridges.register.RegisterEventHook;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.Country;
import com.solnetro.base.util.ImageUtil;
import com.solnetro.base.util.Log;
import com.elvalio.itelmobiledialer.setting.RoundedImageView;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchManager;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchType;
import com.elvalio.itelmobiledialer.ui2.account.editProfile.EditProfileActivity;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;

import countries.CountryData;

import app.dashboard.DashboardActivity;
import app.dashboard.DashboardClickListener;
import app.settings.FeatureFlags;

import calllog.CallLogControllerFragment;

import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;

import currency.DashboardPanelHelpers;

import dashboardsupport.ActionClickListener;
import dashboardsupport.CallIndicatorUpdater;
import dashboardsupport.DrawerStateListener;
import dashboardsupport.NavigationClickListener;
import dashboardsupport.RegisterStateListener;

import dialerutil.DialerUtil;

import com.solnetro.base.apputil.DialogClickListener;

import java.util.Locale;

import pager.DashboardPagerAdapter;


import timber.log.Timber;

/**
 * Implements the drawer item callback and the call event callback, and fills in the page, tab and
 * menu hooks of DashboardActivity for this four-tab layout.
 */
@SuppressLint("SetTextI18n")
public class AjuraDashboardActivity extends DashboardActivity implements NavigationView.OnNavigationItemSelectedListener, CallEventListener {

    /**
     * Static, so setupNavigation overwrites it for every instance; it must equal the keypad's
     * position in both the pager and the tab bar.
     */
    public static int KEYPAD_TAB_INDEX = 2;
    public TabLayout.Tab chatsTab;
    public TabLayout.Tab recentTab;
    public TabLayout.Tab contactsTab;
    public TabLayout.Tab keypadTab;

    public ImageView chatsIcon;
    public ImageView recentIcon;
    public ImageView contactsIcon;
    public ImageView keypadIcon;

    public TextView recentBadge;
    public TextView chatsBadge;

    public TextView chatsLabel;
    public TextView recentLabel;
    public TextView contactsLabel;
    public TextView keypadLabel;

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public RoundedImageView profileImage;
    public View runningCallIndicator;
    public TextView callDurationText;
    public TextView balanceText;
    public ImageView regStatusIcon;
    public ToggleButton roamingSwitch;
    /**
     * Last known registration state, used by onRegistrationChanged to detect the change from
     * unregistered to registered.
     */
    public boolean registered = false;

    /**
     * A single listener instance handles every clickable row in the drawer header.
     */
    public final ActionClickListener menuClickListener = new ActionClickListener(this, 2);
    /**
     * Kept as a field so the same instance that setupToolbar starts observing can be unregistered
     * in onDestroy.
     */
    public final RegisterStateListener registerListener = new RegisterStateListener(this);

    @Override
    public final void setupToolbar() {
        // A non-null toolbar means this already ran, so the early return keeps the action bar
        // setup and the registration observer from being added twice.
        if (this.toolbar != null) {
            return;
        }

        this.setSupportActionBar(this.toolbar = this.findViewById(R.id.toolbar));
        ActionBar ab = this.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.show();
            ab.setDisplayShowHomeEnabled(false);
            ab.setTitle(null);
        }

        this.balanceText = this.findViewById(R.id.balance);
        this.regStatusIcon = this.findViewById(R.id.regStatus);

        // Registration callbacks use balanceText and regStatusIcon, so they are found before
        // observing starts.
        RegisterEventHook.observe(this.registerListener);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dashboard_layout_azura);
        this.initBaseViews();
        this.drawerLayout = this.findViewById(R.id.drawer_layout);
        // this.toolbar must already be set here: the toggle and the navigation click listener
        // below both use it.
        this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Turn off the default drawer indicator so the custom up icon is shown instead
        if (this.drawerToggle.isDrawerIndicatorEnabled()) {
            this.drawerToggle.setDrawerIndicatorEnabled(false);
        }
        Drawable drawerIcon = this.drawerLayout.getResources().getDrawable(R.drawable.ic_drawer);
        // Without the custom drawable the theme's up indicator is used, and onConfigurationChanged
        // reloads it.
        this.drawerToggle.setHomeAsUpIndicator(drawerIcon);
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        this.drawerLayout.addDrawerListener(this.drawerToggle);
        // Brings the toggle's icon state in line with whether the drawer is currently open.
        this.drawerToggle.syncState();
        this.drawerLayout.addDrawerListener(new DrawerStateListener(this));
        NavigationView navigationView = this.findViewById(R.id.nav_view);
        View headerLayout = navigationView.getHeaderView(0);
        this.profileImage = headerLayout.findViewById(R.id.ivProfilePicture);
        TextView nameLbl = headerLayout.findViewById(R.id.tvName);
        nameLbl.setText(PreferenceDataManager.getFullName());
        ImageView flagImage = headerLayout.findViewById(R.id.icon_side_menu_flag);
        String phoneNumber = PreferenceDataManager.getUserName();
        // The subscriber's country code must have an entry in CountryData.countryMap, because its
        // flag drawable is read straight from the result.
        Country country = (Country) CountryData.countryMap.get(DialerUtil.getCountryCode(phoneNumber));
        flagImage.setImageResource(country.flagDrawableId);
        TextView mobileNumberTv = headerLayout.findViewById(R.id.subscriber_phone_number);
        mobileNumberTv.setText("+" + PreferenceDataManager.getUserPhoneNo());
        headerLayout.findViewById(R.id.roamingLayout).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlMakeCall).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.lnlCheckRates).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.lnlBuyCredits).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlSchedulingRoaming).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlRoamingPackage).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlAjuraGlobalNumber).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlOutcallPackage).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlMobileRecharge).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlRechargeHistory).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlSupportChat).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlVoiceMail).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlProfile).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlSetting).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlShare).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlFaq).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.termsOfUse).setOnClickListener(menuClickListener);
        TextView versionName = headerLayout.findViewById(R.id.versionName);
        versionName.setText("1.1.60");

        // roamingSwitch must be assigned before updateRoamingSwitch runs, since that method writes
        // to it.
        roamingSwitch = headerLayout.findViewById(R.id.ns_roam_switch);
        updateRoamingSwitch();

        this.setupPager();
        this.initDashboardListeners();
        this.initDashboardState();
        this.callDurationText = this.findViewById(R.id.tvCallDuration);
        this.runningCallIndicator = this.findViewById(R.id.runningCallIndicator);
        this.runningCallIndicator.setOnClickListener(new DashboardClickListener(this, 0));
    }

    // Tab positions follow the order in which setUpTabLayout adds the tabs
    @Override
    public final void setupNavigation() {
        TAB_COUNT = 4;
        callTabIndex = 0;
        contactTabIndex = 1;
        KEYPAD_TAB_INDEX = 2;
        imTabIndex = 3;
        // The starting currentPage, 3, is the chats position.
        currentPage = 3;
    }

    @Override
    public final void preparePagerAdapter() {
        // Pages are added in the order call log, contacts, dialpad, chats, giving positions 0 to 3
        // that match the indices in setupNavigation and the tab order in setupFragments.
        this.pagerAdapter = new DashboardPagerAdapter(this.getSupportFragmentManager());
        this.pagerAdapter.addFragment(new CallLogControllerFragment());
        this.pagerAdapter.addFragment(new ContactListFragment());
        this.pagerAdapter.addFragment(new DialpadFragment());
        this.pagerAdapter.addFragment(new ChatListFragment());
    }

    @Override
    public final void setupTabs() {
        Timber.i("handleFab ++");
        // Finds the floating action button; refreshCallList later sets its icon and visibility for
        // each page.
        this.searchButtonView = this.findViewById(R.id.fab);
        this.searchButtonView.setOnClickListener(new DashboardClickListener(this, 1));
        Timber.i("handleFab --");
    }

    @Override
    public final void refreshCallList() {
        Timber.i("handleFabIcon " + this.currentPage);
        // Picks the button for the current page: add-contact on contacts, dialpad icon on the call
        // log, hidden on the keypad, new-chat on chats; any other value leaves the button
        // unchanged.
        if (this.currentPage == contactTabIndex) {
            this.searchButtonView.setVisibility(View.VISIBLE);
            this.searchButtonView.setImageResource(R.drawable.ic_add_contact);
        } else if (this.currentPage == callTabIndex) {
            this.searchButtonView.setVisibility(View.VISIBLE);
            this.searchButtonView.setImageResource(R.drawable.ic_dialpad);
        } else if (this.currentPage == KEYPAD_TAB_INDEX) {
            this.searchButtonView.setVisibility(View.GONE);
        } else if (this.currentPage == imTabIndex) {
            this.searchButtonView.setVisibility(View.VISIBLE);
            this.searchButtonView.setImageResource(R.drawable.ic_new_chat);
        }
    }

    public final void updateRoamingSwitch() {
        // The roaming switch is checked only when a DID number is stored and marked activated. For
        // example, number "" with activated true gives false, and a non-empty number with
        // activated false also gives false.
        String didNumber = PreferenceDataManager.quickGet("KEY_DID_NUMBER", "");
        boolean isActivated = PreferenceDataManager.quickGet("KEY_DID_NUMBER_ACTIVATED", false);
        boolean isOnOnline = !didNumber.equals("") && isActivated;
        if (isOnOnline) {
            roamingSwitch.setChecked(true);
        } else {
            roamingSwitch.setChecked(false);
        }
    }


    @Override
    public final void refreshOnResume() {
        ImageUtil.setImageButDefaultOnException(this, PreferenceDataManager.getProfilePicturePath(), this.profileImage, R.drawable.person);
    }

    @Override
    public final void refreshUnseenBadges() {
        // Sets searchMenuVisible to false on the keypad and call log pages and true on the rest,
        // then asks for the options menu to be rebuilt so the flag is read again.
        if (this.currentPage != KEYPAD_TAB_INDEX && this.currentPage != callTabIndex) {
            this.searchMenuVisible = true;
            this.invalidateOptionsMenu();
        } else {
            this.searchMenuVisible = false;
            this.invalidateOptionsMenu();
        }

        Log.i("DashboardActivity", "handleSearchIcon ");
    }

    @Override
    public final void changeSearchIcon() {
        Log.i("DashboardActivity", "changeSearchIcon ++");
        // The search button view may not be found inside searchView, so the icon is set only when
        // the lookup returns a view.
        ImageView searchIcon = (ImageView) this.searchView.findViewById(R.id.search_button);
        if (searchIcon != null) {
            searchIcon.setImageResource(R.drawable.ic_search);
        }

        Log.i("DashboardActivity", "changeSearchIcon --");
    }

    @Override
    public final void setupPreferences() {
        // Relies on setupFragments having already created the four tabs with their custom views;
        // run earlier, the tab fields are still null.
        this.chatsLabel = this.chatsTab.getCustomView().findViewById(R.id.tvTabLabel);
        this.chatsIcon = this.chatsTab.getCustomView().findViewById(R.id.ivTabImage);
        this.chatsLabel.setText(this.getString(R.string.chats));
        this.chatsIcon.setImageResource(R.drawable.ic_tab_message_white);
        this.recentLabel = this.recentTab.getCustomView().findViewById(R.id.tvTabLabel);
        this.recentIcon = this.recentTab.getCustomView().findViewById(R.id.ivTabImage);
        this.recentLabel.setText(this.getString(R.string.recent));
        this.recentIcon.setImageResource(R.drawable.ic_tab_history_white);
        this.contactsLabel = this.contactsTab.getCustomView().findViewById(R.id.tvTabLabel);
        this.contactsIcon = this.contactsTab.getCustomView().findViewById(R.id.ivTabImage);
        this.contactsLabel.setText(this.getString(R.string.contacts));
        this.contactsIcon.setImageResource(R.drawable.ic_tab_contact_white);
        this.keypadLabel = this.keypadTab.getCustomView().findViewById(R.id.tvTabLabel);
        this.keypadIcon = this.keypadTab.getCustomView().findViewById(R.id.ivTabImage);
        this.keypadLabel.setText(R.string.keypad);
        this.keypadIcon.setImageResource(R.drawable.ic_tab_dialpad_white);
        // Only the chats and recent badges are kept for later updates by onPageOpened and
        // onPageClosed; the contacts badge is hidden for good.
        this.chatsBadge = this.chatsTab.getCustomView().findViewById(R.id.tvTabBadge);
        this.recentBadge = this.recentTab.getCustomView().findViewById(R.id.tvTabBadge);
        this.contactsTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
        // These selector drawables replace the plain icons set just above, so the selector is what
        // each tab finally shows.
        recentIcon.setImageResource(R.drawable.tab_call_icon_selector);
        chatsIcon.setImageResource(R.drawable.tab_chat_icon_selector);
        contactsIcon.setImageResource(R.drawable.tab_contact_icon_selector);
        keypadIcon.setImageResource(R.drawable.tab_dialpad_icon_selector);

    }

    @Override
    public final void setupFragments() {
        // Tabs are created in one order but added as recent, contacts, keypad, chats, so each
        // tab's position matches its pager page.
        this.tabLayout = this.findViewById(R.id.tabLayout);
        this.recentTab = this.tabLayout.newTab();
        this.recentTab.setCustomView(R.layout.badge_tab_layout_ajura);
        this.chatsTab = this.tabLayout.newTab();
        this.chatsTab.setCustomView(R.layout.badge_tab_layout_ajura);
        this.contactsTab = this.tabLayout.newTab();
        this.contactsTab.setCustomView(R.layout.badge_tab_layout_ajura);
        this.keypadTab = this.tabLayout.newTab();
        this.keypadTab.setCustomView(R.layout.badge_tab_layout_ajura);

        this.tabLayout.addTab(this.recentTab);
        this.tabLayout.addTab(this.contactsTab);
        this.tabLayout.addTab(this.keypadTab);
        this.tabLayout.addTab(this.chatsTab);
        // Clearing first leaves this activity as the only tab listener, even if this method runs
        // again.
        this.tabLayout.clearOnTabSelectedListeners();
        this.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public final void startCall() {
        // Selecting the recent tab switches the dashboard to the call log page at position 0.
        this.tabLayout.selectTab(this.recentTab, true);
    }

    @Override
    public void goToEditProfile(View view) {
        Timber.i("goToEditProfile ++");
        EditProfileActivity.start(this);
        Timber.i("goToEditProfile --");
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        MenuItem clearHistoryItem = menu.findItem(R.id.app_bar_delete);
        // The clear-history item stays hidden on every page.
        clearHistoryItem.setVisible(false);
        // Only the keypad page shows the registration icon and balance; the other three pages hide
        // them. regStatusIcon and balanceText come from setupToolbar and must be set before the
        // menu is built.
        if (this.currentPage == contactTabIndex) {
            searchItem.setVisible(false);
            regStatusIcon.setVisibility(View.GONE);
            balanceText.setVisibility(View.GONE);
        } else if (this.currentPage == callTabIndex) {
            searchItem.setVisible(true);
            regStatusIcon.setVisibility(View.GONE);
            balanceText.setVisibility(View.GONE);
        } else if (this.currentPage == KEYPAD_TAB_INDEX) {
            searchItem.setVisible(false);
            regStatusIcon.setVisibility(View.VISIBLE);
            balanceText.setVisibility(View.VISIBLE);
        } else if (this.currentPage == imTabIndex) {
            searchItem.setVisible(true);
            regStatusIcon.setVisibility(View.GONE);
            balanceText.setVisibility(View.GONE);
        }

        return true;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Any drawer item only closes the drawers and reports the selection as handled; no
        // item-specific action runs.
        DrawerLayout layout = this.findViewById(R.id.drawer_layout);
        layout.closeDrawers();
        return true;
    }

    @Override
    public final void onPageSelected(int value) {
        super.onPageSelected(value);
        // The menu items depend on currentPage, so the menu is rebuilt on every page change.
        this.invalidateOptionsMenu();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reload the theme's up indicator unless a custom one is set
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs again after the state is restored, so the toggle matches a drawer that was
        // reopened from saved state.
        drawerToggle.syncState();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onPageOpened(int unreadIMCount) {
        // Shows the unread chat count on the chats badge, for example 5 gives "5"; zero hides the
        // badge entirely with GONE.
        if (unreadIMCount != 0) {
            chatsBadge.setVisibility(View.VISIBLE);
            chatsBadge.setText(unreadIMCount + "");
        } else {
            this.chatsBadge.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onPageClosed(int badgeCount) {
        // Shows the count on the recent badge, formatted with Locale.ENGLISH so the digits are
        // always ASCII, for example 12 gives "12". Zero uses INVISIBLE, so the badge keeps its
        // space in the tab.
        if (badgeCount != 0) {
            this.recentBadge.setVisibility(View.VISIBLE);
            this.recentBadge.setText(String.format(Locale.ENGLISH, "%d", badgeCount));
        } else {
            this.recentBadge.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
    }

    @Override
    public final void setUpPreference() {
        Timber.i("setUpPreference ++");
        // Marks the user as ready for subscribe messages, notifications and database creation;
        // these are flags in stored preferences.
        PreferenceDataManager.setIsReadyToSendSubscribe(true);
        PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", true);
        PreferenceDataManager.setIsReadyToCreateDB();
        Timber.i("setUpPreference --");
    }

    @Override
    public final void onDialerReady() {
        // Starts a balance request, then shows whatever balance is stored now, for example "4.25"
        // becomes "$4.25". An empty stored value leaves the current text unchanged.
        BalanceHelper.requestBalance();
        if (!TextUtils.isEmpty(PreferenceDataManager.getBalance())) {
            this.balanceText.setText("$" + PreferenceDataManager.getBalance());
        }

    }

    public final void onRegistrationChanged(boolean registered) {

        // Fetch the full IM history once, when registration first succeeds
        if (registered && !this.registered) {
            new IMHistoryFetchManager(IMHistoryFetchType.IM_HISTORY_FETCH_ALL_AFTER_SIGN_UP, FeatureFlags.IM_HISTORY).fetch();
        }


        // Updated after the check above, so the comparison sees the previous state. The sequence
        // true, true fetches once; true, false, true fetches twice.
        this.registered = registered;

        if (registered) {
            regStatusIcon.setImageResource(R.drawable.online);
            if (drawerLayout != null && drawerLayout.isOpen()) {
                // Gravity value 3 is LEFT, so this closes the left drawer when registration
                // succeeds.
                drawerLayout.closeDrawer(3);
            }

        } else {

            regStatusIcon.setImageResource(R.drawable.offline_grey);
            if (drawerLayout != null && !drawerLayout.isOpen()) {
                // When registration is lost and the drawer is closed, the panel helper sets up the
                // drawer.
                DashboardPanelHelpers.setupDrawer(this, drawerLayout);
            }
        }

        // The balance helper is notified on every call, including repeats of the same state.
        BalanceHelper.onRegistrationChanged(registered);
    }

    @Override
    public final void performOnEvent(CallEventType eventType, CallEventData obj) {
        if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            // The status is compared case-insensitively with the localized call-end string; any
            // other status is ignored.
            CallEventStatusData iTelEvent = (CallEventStatusData) obj;
            String callEndStatus = getString(R.string.call_end);
            if (iTelEvent.getStatus().equalsIgnoreCase(callEndStatus)) {
                // View changes go through runOnUiThread, so this callback may be delivered on any
                // thread.
                runOnUiThread(() -> {
                    runningCallIndicator.setVisibility(View.GONE);
                    callDurationText.setText("");
                });
            }
        } else if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
            // Duration updates and call end use the same updater with different mode values, also
            // run on the UI thread.
            runOnUiThread(new CallIndicatorUpdater(this, 0, obj));
        } else if (eventType == CallEventType.CALL_END) {
            runOnUiThread(new CallIndicatorUpdater(this, 1, obj));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The listener is added on every resume, and the indicator is set from CallStateHolder
        // because call events that arrived while paused were not seen.
        callEventHook.addListener(this);
        if (CallStateHolder.isCallActive()) {
            runningCallIndicator.setVisibility(View.VISIBLE);
        } else {
            runningCallIndicator.setVisibility(View.GONE);
            callDurationText.setText("");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the registration callbacks that setupToolbar started, so they cannot reach this
        // destroyed activity's views.
        RegisterEventHook.unregisterListener(registerListener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // 3 = Gravity.LEFT
            drawerLayout.openDrawer(3);
            return true;
        } else if (id == R.id.app_bar_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getString(R.string.clearCallLog));
            builder.setMessage(this.getString(R.string.areYouSureToClearAllCalls));
            // Yes and Cancel each get their own DialogClickListener with a different mode value;
            // the dialog only confirms and does no clearing itself.
            builder.setPositiveButton(R.string.yes, new DialogClickListener(2));
            builder.setNegativeButton(R.string.cancel, new DialogClickListener(3));
            builder.create().show();
            return true;
        } else {
            // Any other item, including ones the base activity adds, is passed up to the
            // superclass.
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void refreshToolbar() {
        // The toolbar keeps its balance and registration views (setupToolbar) on every page; the
        // options menu shows or hides them by page.
    }
}
