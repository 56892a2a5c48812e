/*
 * Builds a three-page dashboard for chats, calls and contacts on top of DashboardActivity. The
 * dashboard has a navigation drawer showing profile and balance, a tab bar with badge labels, a
 * floating action button whose icon follows the page, and a running-call indicator. onCreate
 * inflates the layout, wires the drawer and its click handlers, then runs setupPager, setupTabs,
 * loadProfileInfo and loadData in that order. Base-class fields such as currentPage and the tab
 * indices are shared state, and the indices set in setupNavigation must agree with the pager and
 * tab orders. Call events reach performOnEvent while the activity is registered between onResume
 * and onPause, and they update views through runOnUiThread.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import app.dashboard.DashboardActivity;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher;

import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;

import callstate.CallStateHolder;

import com.solnetro.base.im.chatList.ChatListFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.types.DashboardTab;

import app.settings.AppFlags2;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;

import dashboardcore.DashboardTabSwitchMap;
import dashboardsupport.CallIndicatorUpdater;
import home.DashboardClickListener;

import java.util.LinkedHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import drawer.DrawerMenuHelper;

import pager.DashboardPagerAdapter;

import calllog.CallLogControllerFragment;

/**
 * Dashboard with 3 tabs: Messages, Calls, and Contacts.
 */
public final class AddaDashboardActivity extends DashboardActivity implements NavigationView.OnNavigationItemSelectedListener, CallEventListener {

    /**
     * Index 0 is the chats page in the pager order that preparePagerAdapter builds.
     */
    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * These drawer header views are assigned in onCreate. refreshOnResume fills the name, number
     * and picture, and onDialerReady fills the balance.
     */
    public DrawerLayout drawer;
    public ImageView ivProfileImage;
    public TextView tvName;
    public TextView tvNumber;
    public TextView tvBalance;
    public ImageView ivCloseNav;
    
    /**
     * The tabs are created in setupFragments, and setupPreferences reads their custom views for
     * labels and badges.
     */
    public TabLayout.Tab messageTab;
    public TabLayout.Tab callsTab;
    public TabLayout.Tab contactsTab;
    /**
     * tvMessageBadge is updated by onPageOpened and tvRecentBadge by onPageClosed, and each is
     * hidden when its count is zero.
     */
    public TextView tvMessageBadge;
    public TextView tvRecentBadge;

    /**
     * The cache is keyed by view id, and an entry stays until _$_clearFindViewByIdCache empties
     * the map, so it keeps the first view found for that id.
     */
    public final LinkedHashMap<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public final void refreshUnseenBadges() {
        // This only asks the options menu to be rebuilt; the tab badge views are left unchanged.
        invalidateOptionsMenu();
    }

    public final void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    /**
     * A cached view is returned directly; otherwise the view is found with findViewById. A null
     * lookup is not stored, so a later call for the same id tries again.
     */
    public final View _$_findCachedViewById(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            cachedViews.put(id, view);
        }
        return view;
    }

    public final void clearAllContacts(View view) {
        // Intentionally empty
    }

    @Override
    public final void refreshCallList() {
        // FAB icon follows the current tab
        if (currentPage == callTabIndex) {
            // With the indices from setupNavigation (calls 1, chats 0, contacts 2), each page
            // matches exactly one branch, e.g. currentPage 0 gives the compose icon.
            searchButtonView.setImageResource(R.drawable.ic_dialpad);
        } else if (currentPage == imTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_compose);
        } else if (currentPage == contactTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_add_contact);
        }
    }

    @Override
    public final void refreshOnResume() {
        // The name, number and picture path come from stored preferences, and R.drawable.person is
        // passed to the helper as the fallback image.
        tvName.setText(PreferenceDataManager.getFullName());
        tvNumber.setText(PreferenceDataManager.getUserName());
        String available = PreferenceDataManager.getProfilePicturePath();
        ImageUtil.setImageButDefaultOnException(this, available, ivProfileImage, R.drawable.person);
    }

    @Override
    public final void setupPreferences() {
        ((TextView) messageTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.chats));
        ((TextView) callsTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.calls));
        ((TextView) contactsTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.contacts));
        
        // Setup badge views
        tvMessageBadge = messageTab.getCustomView().findViewById(R.id.tvTabBadge);
        // Only the chats and calls badge views are kept. This reads the custom view, so it needs
        // setupFragments to have run first.
        tvRecentBadge = callsTab.getCustomView().findViewById(R.id.tvTabBadge);
        // Contacts has no badge field or count update, so its badge view is hidden once here.
        contactsTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
    }

    @Override
    public final void setupFragments() {
        // Each tab gets badge_tab_layout as its custom view, which setupPreferences later searches
        // for tvTabLabel and tvTabBadge.
        tabLayout = findViewById(R.id.tabLayout);
        callsTab = tabLayout.newTab();
        callsTab.setCustomView(R.layout.badge_tab_layout);
        messageTab = tabLayout.newTab();
        messageTab.setCustomView(R.layout.badge_tab_layout);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout);

        // Tab order: Messages, Calls, Contacts
        tabLayout.addTab(messageTab);
        // Tab position follows the addTab order, not the newTab order above, so callsTab ends up
        // second.
        tabLayout.addTab(callsTab);
        tabLayout.addTab(contactsTab);

        // Clearing listeners first keeps this activity from being registered twice if
        // setupFragments runs again, so each selection is dispatched once.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Handles navigation items, since onCreate registers this activity as the listener. It always
     * returns true after handling the item and closing the drawer.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        DrawerMenuHelper.handleItem(item.getItemId(), this);
        ((DrawerLayout) _$_findCachedViewById(R.id.drawerLayout)).closeDrawers();
        return true;
    }

    public final void loadProfileInfo() {
        Log.i("DashboardActivity", "loadProfileInfo ++");
        // Profile data is fetched here and shown later through refreshOnResume. The log lines only
        // mark the start and end of the request call.
        ProfileApi.syncUserProfileInfo(new CallbackDispatcher(14));
        Log.i("DashboardActivity", "loadProfileInfo --");
    }

    @Override
    public final void preparePagerAdapter() {
        // Each run creates a new adapter and new fragment instances, and the addFragment order
        // fixes page positions 0, 1 and 2.
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        // CHATS first
        pagerAdapter.addFragment(new ChatListFragment());
        // CALL LOGS second
        pagerAdapter.addFragment(new CallLogControllerFragment());
        // CONTACTS third
        pagerAdapter.addFragment(new ContactListFragment());
    }

    @Override
    public final void setupNavigation() {
        // These indices must match both the pager order in preparePagerAdapter and the tab order in
        // setupFragments: chats 0, calls 1, contacts 2. They are assigned before the switch because
        // its branches read them. callTabIndex is 1, so a call start lands on the Calls page.
        TAB_COUNT = 3;
        callTabIndex = 1;
        imTabIndex = 0;
        contactTabIndex = 2;
        DashboardTab current = AppFlags2.dashboardTab;
        // A null AppFlags2.dashboardTab maps to -1 and throws NoWhenBranchMatchedException, as
        // does any ordinal mapped outside 1 to 5, so the flag must be set before this runs. For
        // example, a tab mapped to 2 sets currentPage to contactTabIndex, which is 2.
        switch (current == null ? -1 : DashboardTabSwitchMap.CASE_NUMBERS[current.ordinal()]) {
            case 1:
                this.currentPage = callTabIndex;
                break;
            case 2:
                this.currentPage = contactTabIndex;
                break;
            case 3:
                this.currentPage = imTabIndex;
                break;
            case 4:
                // -1 matches none of the tab indices, so refreshCallList leaves the FAB icon
                // unchanged for this start tab.
                this.currentPage = -1;
                break;
            case 5:
                // recentTabIndex is not assigned in this class, so the page is whatever value the
                // base class holds.
                this.currentPage = recentTabIndex;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any cached lookup, because a lookup made earlier finds
        // nothing and stores nothing.
        setContentView(R.layout.activity_dashboard_layout_adda);

        setupToolbar();
        // The toggle uses the toolbar that setupToolbar prepared, so that call must come first.
        // syncState then matches the toggle icon to the drawer's current state.
        final ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, (DrawerLayout) _$_findCachedViewById(R.id.drawerLayout), toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        ((DrawerLayout) _$_findCachedViewById(R.id.drawerLayout)).addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        ((NavigationView) _$_findCachedViewById(R.id.navigationView)).setNavigationItemSelectedListener(this);

        // Setup navigation view
        this.tvName = (TextView) ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.tvName);
        this.tvNumber = (TextView) ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.tvNumber);
        this.ivCloseNav = (ImageView) ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.ivCloseNav);

        // This bypasses the cache but finds the same drawer view as the cached lookups.
        this.drawer = (DrawerLayout) findViewById(R.id.drawerLayout);
        this.tvBalance = (TextView) ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.tv_balance);

        this.ivProfileImage = (ImageView) ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.ivProfileImage);

        TextView tvEmailAddress = ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.tvEmailAddress);

        View headerLayout = ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.llProfile);
        // The integer passed to DashboardClickListener tells apart the header, the close button
        // and each drawer entry (1 to 8), and 0 is used for the running-call indicator.
        headerLayout.setOnClickListener(new DashboardClickListener(this, 1));

        this.ivCloseNav.setOnClickListener(new DashboardClickListener(this, 2));

        ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.settings).setOnClickListener(new DashboardClickListener(this, 3));
        ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.recharge).setOnClickListener(new DashboardClickListener(this, 4));
        ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.balance_transfer).setOnClickListener(new DashboardClickListener(this, 5));
        ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.rates).setOnClickListener(new DashboardClickListener(this, 6));
        ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.help_support).setOnClickListener(new DashboardClickListener(this, 7));
        ((NavigationView) _$_findCachedViewById(R.id.navigationView)).findViewById(R.id.about_us).setOnClickListener(new DashboardClickListener(this, 8));

        // setupTabs finds the floating button that refreshCallList later changes, and the options
        // menu is invalidated last, after data loading has started.
        setupPager();
        setupTabs();
        loadProfileInfo();
        loadData();
        invalidateOptionsMenu();

        _$_findCachedViewById(R.id.runningCallIndicator).setOnClickListener(new DashboardClickListener(this, 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing here pairs with adding in onResume, so the activity receives call events only
        // while it is in the foreground.
        callEventHook.removeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        callEventHook.addListener(this);
        // The indicator shows only for an active call whose indicatorHidden flag is false;
        // otherwise the duration text is also cleared so an old value does not reappear.
        if (CallStateHolder.isCallActive() && !CallStateHolder.currentCall.indicatorHidden) {
            _$_findCachedViewById(R.id.runningCallIndicator).setVisibility(View.VISIBLE);
        } else {
            _$_findCachedViewById(R.id.runningCallIndicator).setVisibility(View.GONE);
            ((TextView) _$_findCachedViewById(R.id.tvCallDuration)).setText("");
        }
    }

    @Override
    public final void onDialerReady() {
        final String balance = PreferenceDataManager.getBalance();
        // The currency and balance are joined with one space, e.g. currency "USD" and balance
        // "5.00" give "USD 5.00".
        tvBalance.setText(PreferenceDataManager.getCurrency() + " " + balance);
    }

    @Override
    public final void showNoInternetAlert(final boolean isConnected) {
        // Visibility follows a fresh Util.hasConnection check made at call time.
        if (!Util.hasConnection(this)) {
            _$_findCachedViewById(R.id.noInternet).setVisibility(View.VISIBLE);
        } else {
            _$_findCachedViewById(R.id.noInternet).setVisibility(View.GONE);
        }
    }

    @Override
    public final void performOnEvent(CallEventType eventType, CallEventData event) {
        // Only a status equal to the call_end string, ignoring case, hides the indicator. The
        // views are changed through runOnUiThread, so the change runs on the main thread whichever
        // thread delivers the event.
        if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            CallEventStatusData obj = (CallEventStatusData) event;
            if (StringsKt.equals(obj.getStatus(), getString(R.string.call_end), true)) {
                runOnUiThread(() -> {
                    _$_findCachedViewById(R.id.runningCallIndicator).setVisibility(View.GONE);
                    ((TextView) _$_findCachedViewById(R.id.tvCallDuration)).setText("");
                });
            }
        } else if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
            // Duration events use CallIndicatorUpdater mode 0 and call-end events use mode 1, and
            // any other event type is ignored.
            runOnUiThread(new CallIndicatorUpdater(this, 0, event));
        } else if (eventType == CallEventType.CALL_END) {
            runOnUiThread(new CallIndicatorUpdater(this, 1, event));
        }
    }

    @Override
    public final void onPageOpened(int count) {
        // The count is written even when it is zero, and the badge is then hidden, e.g. 3 shows
        // "3" and 0 hides it.
        tvMessageBadge.setText(String.valueOf(count));
        if (count == 0) {
            tvMessageBadge.setVisibility(View.GONE);
        } else {
            tvMessageBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageClosed(int count) {
        // This is the same rule for the calls badge, driven by the count passed when a page is
        // closed.
        tvRecentBadge.setText(String.valueOf(count));
        if (count == 0) {
            tvRecentBadge.setVisibility(View.GONE);
        } else {
            tvRecentBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void startCall() {
        // After setupNavigation, callTabIndex is 1, so this selects the Calls page.
        viewPager.setCurrentItem(callTabIndex);
    }

    @Override
    public final void setupTabs() {
        // The floating action button: its image follows the page (refreshCallList), its click is
        // the dashboard's page action.
        searchButtonView = findViewById(R.id.fab);
        // This is app.dashboard.DashboardClickListener, a different class from the imported
        // home.DashboardClickListener used for the drawer, so the full name is needed.
        searchButtonView.setOnClickListener(new app.dashboard.DashboardClickListener(this, 1));
    }

    @Override
    public final void refreshToolbar() {
        // The toolbar has no per-page title here; setupToolbar made it the action bar.
    }
}
