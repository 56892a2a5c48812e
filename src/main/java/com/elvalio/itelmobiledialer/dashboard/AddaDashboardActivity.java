/*
 * Runs the dashboard screen: a three-page pager (chats, call logs, contacts) with matching tabs, a
 * navigation drawer whose header shows the user's profile and balance, and a running-call
 * indicator. onCreate inflates the layout, wires the drawer entries to DashboardClickListener
 * codes, then calls setupTabs, loadProfileInfo and initDashboard. The overridden hooks below fill
 * in the tabs, pager pages and tab indices. View lookups by id go through a per-activity cache.
 * While resumed, the activity listens to CallEventDispatcher and updates or hides the call
 * indicator as status, duration and end events arrive.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.f_2;
import androidx.drawerlayout.widget.DrawerLayout;

import callback.SyncCallback;

import callevent.CallEventDispatcher;
import callevent.CallEventListener;
import callevent.CallStatusEvent;

import callstate.CallStateManager;

import chat.ChatListFragment;

import com.android.billingclient.api.a;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.navigation.n_2;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.types.DashboardTab;

import config.DashboardConfig;

import contacts.ContactsFragment;

import home.BaseDashboardActivity;
import home.DashboardClickListener;
import home.DashboardWhenMappings;
import home.WebRTCPeerObserver;

import java.util.LinkedHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.r_2;

import layout.ViewIds;

import menu.DrawerMenuHelper;

import pager.DashboardPagerAdapter;

import tabs.TabItem2;

import ui.ActionClickListener;

/**
 * Dashboard with 3 tabs: Messages, Calls, and Contacts.
 */
public final class AddaDashboardActivity extends BaseDashboardActivity implements n_2, CallEventListener {

    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Drawer header views, assigned in onCreate after setContentView; refreshUserInfo and
     * updateBalance write to them, so they must be set before either runs.
     */
    public DrawerLayout drawer;
    public ImageView ivProfileImage;
    public TextView tvName;
    public TextView tvNumber;
    public TextView tvBalance;
    public ImageView ivCloseNav;
    
    /**
     * Assigned in initTabLayout; setupTabLabels reads their customView, so it must run after the
     * custom views are set.
     */
    public TabItem2 messageTab;
    public TabItem2 callsTab;
    public TabItem2 contactsTab;
    /**
     * Taken from the messages and calls tab views in setupTabLabels; the contacts tab has no badge
     * field.
     */
    public TextView tvMessageBadge;
    public TextView tvRecentBadge;

    /**
     * Maps a view id to the view found for it, so repeated lookups of the same id skip
     * findViewById.
     */
    public final LinkedHashMap<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public final void refreshOptionsMenu() {
        invalidateOptionsMenu();
    }

    /**
     * After this, every id is looked up again through findViewById on its next request.
     */
    @Override
    public final void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    /**
     * Returns the cached view, or finds it and caches it. A null result is never stored, so an id
     * that is missing from the layout is searched for again on every call.
     */
    @Override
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

    /**
     * Sets the FAB icon from currentTab. With the indices from resolveCurrentTab, index 1 (the
     * call logs page) shows the dialpad icon, 0 the compose icon and 2 the add-contact icon; any
     * other value leaves the icon unchanged.
     */
    @Override
    public final void updateTabIcon() {
        // FAB icon follows the current tab
        if (currentTab == TAB_DIALPAD) {
            fab.setImageResource(R.drawable.ic_dialpad);
        } else if (currentTab == TAB_MESSAGES) {
            fab.setImageResource(R.drawable.ic_compose);
        } else if (currentTab == TAB_CONTACTS) {
            fab.setImageResource(R.drawable.ic_add_contact);
        }
    }

    /**
     * Fills the drawer header from stored preferences and loads the profile picture path into
     * ivProfileImage, passing R.drawable.person as the default image.
     */
    @Override
    public final void refreshUserInfo() {
        tvName.setText(PreferenceDataManager.getFullName());
        tvNumber.setText(PreferenceDataManager.getUserName());
        String available = PreferenceDataManager.getProfilePicturePath();
        ImageUtil.setImageButDefaultOnException(this, available, ivProfileImage, R.drawable.person);
    }

    /**
     * Each tab shares the badge_tab_layout view, so the label and badge are found by the same ids
     * inside each tab's custom view.
     */
    @Override
    public final void setupTabLabels() {
        ((TextView) messageTab.customView.findViewById(R.id.tvTabLabel)).setText(getString(R.string.chats));
        ((TextView) callsTab.customView.findViewById(R.id.tvTabLabel)).setText(getString(R.string.calls));
        ((TextView) contactsTab.customView.findViewById(R.id.tvTabLabel)).setText(getString(R.string.contacts));
        
        // Setup badge views
        tvMessageBadge = messageTab.customView.findViewById(R.id.tvTabBadge);
        tvRecentBadge = callsTab.customView.findViewById(R.id.tvTabBadge);
        // The contacts badge is hidden here and no field keeps it, so setMessageBadge and
        // setRecentBadge can never show it.
        contactsTab.customView.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
    }

    @Override
    public final void initTabLayout() {
        tabLayout = findViewById(R.id.tabLayout);
        callsTab = tabLayout.k();
        callsTab.setCustomView(R.layout.badge_tab_layout);
        messageTab = tabLayout.k();
        messageTab.setCustomView(R.layout.badge_tab_layout);
        contactsTab = tabLayout.k();
        contactsTab.setCustomView(R.layout.badge_tab_layout);

        // Tab order: Messages, Calls, Contacts
        tabLayout.b(messageTab);
        // Messages is passed first although callsTab was obtained first; this order matches the
        // pager's fragment order and the indices TAB_MESSAGES 0, TAB_DIALPAD 1 and TAB_CONTACTS 2
        // set in resolveCurrentTab.
        tabLayout.b(callsTab);
        tabLayout.b(contactsTab);

        tabLayout.h();
        tabLayout.a(this);
    }

    /**
     * Hands the chosen drawer item's id to DrawerMenuHelper along with this activity, then calls
     * c() on the cached drawer and reports the item as handled by returning true.
     */
    @Override
    public final boolean b(MenuItem item) {
        DrawerMenuHelper.handleItem(item.getItemId(), this);
        ((DrawerLayout) _$_findCachedViewById(ViewIds.drawerLayout)).c();
        return true;
    }

    @Override
    public final void loadProfileInfo() {
        Log.i("DashboardActivity", "loadProfileInfo ++");
        // The SyncCallback is built with the code 14, which sets how that callback handles the
        // profile sync result.
        ProfileApi.syncUserProfileInfo(new SyncCallback(14));
        Log.i("DashboardActivity", "loadProfileInfo --");
    }

    @Override
    public final void setupViewPager() {
        // A new adapter is built on each call. Page positions follow the order of the addFragment
        // calls, so that order must stay aligned with the tab order and the indices in
        // resolveCurrentTab.
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        // CHATS first
        pagerAdapter.addFragment(new ChatListFragment());
        // CALL LOGS second
        pagerAdapter.addFragment(new ActionClickListener());
        // CONTACTS third
        pagerAdapter.addFragment(ContactsFragment.newInstance());
    }

    @Override
    public final void resolveCurrentTab() {
        // These indices are fixed before the switch so that each case assigns a current value.
        // TAB_RECENT is not set here and keeps whatever value it already holds.
        TAB_COUNT = 3;
        TAB_DIALPAD = 1;
        TAB_MESSAGES = 0;
        TAB_CONTACTS = 2;
        DashboardTab current = DashboardConfig.initialTab;
        // A null initialTab maps to -1 and, like any mapping value outside 1 to 5, reaches the
        // default and throws. For example, a tab whose mapping value is 2 gives currentTab =
        // TAB_CONTACTS = 2, and value 4 gives -1, which matches no tab.
        switch (current == null ? -1 : DashboardWhenMappings.$SwitchMap$com$elvalio$itelmobiledialer$types$DashboardTab[current.ordinal()]) {
            case 1:
                this.currentTab = TAB_DIALPAD;
                break;
            case 2:
                this.currentTab = TAB_CONTACTS;
                break;
            case 3:
                this.currentTab = TAB_MESSAGES;
                break;
            case 4:
                this.currentTab = -1;
                break;
            case 5:
                this.currentTab = TAB_RECENT;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be inflated before any cached lookup below, or the lookups find
        // nothing.
        setContentView(R.layout.activity_dashboard_layout_adda);

        // initToolbar has to run first because the toolbar it sets is passed to the drawer toggle.
        initToolbar();
        final f_2 mDrawerToggle = new f_2(this, (DrawerLayout) _$_findCachedViewById(ViewIds.drawerLayout), toolbar);
        ((DrawerLayout) _$_findCachedViewById(ViewIds.drawerLayout)).a(mDrawerToggle);
        mDrawerToggle.e();
        ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).setNavigationItemSelectedListener(this);

        // Setup navigation view
        this.tvName = (TextView) ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.tvName);
        this.tvNumber = (TextView) ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.tvNumber);
        this.ivCloseNav = (ImageView) ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.ivCloseNav);

        this.drawer = (DrawerLayout) findViewById(R.id.drawerLayout);
        this.tvBalance = (TextView) ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.tv_balance);

        this.ivProfileImage = (ImageView) ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.ivProfileImage);

        TextView tvEmailAddress = ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.tvEmailAddress);

        View headerLayout = ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.llProfile);
        // The integer given to each DashboardClickListener selects its action: 1 for the profile
        // header, 2 for close, 3 to 8 for settings through about us, and 0 for the call indicator.
        headerLayout.setOnClickListener(new DashboardClickListener(this, 1));

        this.ivCloseNav.setOnClickListener(new DashboardClickListener(this, 2));

        ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.settings).setOnClickListener(new DashboardClickListener(this, 3));
        ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.recharge).setOnClickListener(new DashboardClickListener(this, 4));
        ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.balance_transfer).setOnClickListener(new DashboardClickListener(this, 5));
        ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.rates).setOnClickListener(new DashboardClickListener(this, 6));
        ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.help_support).setOnClickListener(new DashboardClickListener(this, 7));
        ((NavigationView) _$_findCachedViewById(ViewIds.navigationView)).findViewById(R.id.about_us).setOnClickListener(new DashboardClickListener(this, 8));

        // These calls come after every header field is assigned, since the profile and balance
        // hooks write to those fields.
        setupTabs();
        loadProfileInfo();
        initDashboard();
        invalidateOptionsMenu();

        _$_findCachedViewById(ViewIds.runningCallIndicator).setOnClickListener(new DashboardClickListener(this, 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removal here mirrors the add in onResume, so call events reach this activity only while
        // it is in the foreground.
        CallEventDispatcher.instance.removeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        CallEventDispatcher.instance.addListener(this);
        // Events sent while paused are missed, so the indicator is set again from CallStateManager
        // on each resume. For example, a call in progress with indicatorHidden true still hides
        // the indicator and clears the duration text.
        if (CallStateManager.isCallInProgress() && !CallStateManager.instance.indicatorHidden) {
            _$_findCachedViewById(ViewIds.runningCallIndicator).setVisibility(View.VISIBLE);
        } else {
            _$_findCachedViewById(ViewIds.runningCallIndicator).setVisibility(View.GONE);
            ((TextView) _$_findCachedViewById(ViewIds.tvCallDuration)).setText("");
        }
    }

    @Override
    public final void updateBalance() {
        final String balance = PreferenceDataManager.getBalance();
        // Joins the currency and the balance with one space, for example "USD" and "10.50" give
        // "USD 10.50".
        tvBalance.setText(PreferenceDataManager.getCurrency() + " " + balance);
    }

    @Override
    public final void updateConnectivity(final boolean isConnected) {
        // Visibility is decided by Util.hasConnection for this activity, not by the isConnected
        // argument.
        if (!Util.hasConnection(this)) {
            _$_findCachedViewById(ViewIds.noInternet).setVisibility(View.VISIBLE);
        } else {
            _$_findCachedViewById(ViewIds.noInternet).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCallEvent(CallEventType eventType, a event) {
        // Only the status event carries a CallStatusEvent, so the cast is done inside this branch
        // alone. The indicator is hidden when r_2.y accepts the status against the call_end
        // string.
        if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            CallStatusEvent obj = (CallStatusEvent) event;
            if (r_2.y(obj.status, getString(R.string.call_end), true)) {
                _$_findCachedViewById(ViewIds.runningCallIndicator).setVisibility(View.GONE);
                ((TextView) _$_findCachedViewById(ViewIds.tvCallDuration)).setText("");
            }
        } else if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
            // The duration and end events run WebRTCPeerObserver on the UI thread with codes 0 and
            // 1, which select what each run does.
            runOnUiThread(new WebRTCPeerObserver(this, 0));
        } else if (eventType == CallEventType.CALL_END) {
            runOnUiThread(new WebRTCPeerObserver(this, 1));
        }
    }

    @Override
    public final void setMessageBadge(int count) {
        tvMessageBadge.setText(String.valueOf(count));
        // The count text is set even when the badge is hidden, and only exactly 0 hides it. For
        // example, 3 shows "3", and a negative count is shown as well.
        if (count == 0) {
            tvMessageBadge.setVisibility(View.GONE);
        } else {
            tvMessageBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setRecentBadge(int count) {
        tvRecentBadge.setText(String.valueOf(count));
        if (count == 0) {
            tvRecentBadge.setVisibility(View.GONE);
        } else {
            tvRecentBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showDialpadTab() {
        // Index 1 after resolveCurrentTab, which is the call logs page.
        viewPager.setCurrentItem(TAB_DIALPAD);
    }
}
