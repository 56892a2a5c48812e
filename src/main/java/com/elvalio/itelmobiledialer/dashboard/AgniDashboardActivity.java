/*
 * Builds the tabbed dashboard screen, whose tabs and pager pages come from
 * AppConfig.dashboardTabs, and keeps the toolbar, FAB, options menu, search type and badges
 * matched to the selected tab. setupPagerAdapter gives each configured tab a position in list
 * order, and every update method compares the inherited currentTab with those POSITION_* fields.
 * While the activity is resumed it listens on CallEventBus, so call events can show or hide the
 * running-call indicator. When WebRTC is enabled it registers as a peer observer in onCreate and
 * removes itself in onDestroy. GPS events set the inherited country-detection flags and either
 * queue a UI action or broadcast a request to resume registration.
 */
package com.elvalio.itelmobiledialer.dashboard;

import util.StringUtils;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.i0_2;
import androidx.appcompat.app.m_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import call.CallState;

import com.android.billingclient.api.a;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.api.RCellApi;
import com.solnetro.base.other.MissedCallCounter;
import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.DashboardTab;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;

import callevent.CallEventBus;
import callevent.CallEventListener;
import callevent.CallStatusEvent;

import config.AppConfig;

import contacts.ContactsFragment;

import dialogs.DialogUtils;

import dialpad.DialpadFragment;

import java.util.HashMap;
import java.util.Locale;

import tabs.TabItem2;

import location.LocationHelper;

import permission.PermissionHelper;

import webrtc.PeerConnectionService;
import webrtc.PeerObserverRegistry;
import webrtc.WebRTCPeerObserver;

import balance.BalanceViewManager;

import broadcast.LocalBroadcaster;

import home.BaseDashboardActivity;
import home.ProfileRequestCallback;
import home.h_2;
import home.i_2;

import features.FeatureFlags;

import timber.log.Timber;

import ui.ActionClickListener;

import branding.BrandingConfig;

import chat.ChatListFragment;

import pager.DashboardPagerAdapter;

import variant.AppVariant;

/**
 * Call events are received only between onResume and onPause; peer events are received between
 * onCreate and onDestroy, and only when FeatureFlags.webRtcEnabled is set.
 */
public class AgniDashboardActivity extends BaseDashboardActivity implements CallEventListener, WebRTCPeerObserver {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set the first time the GPS alert is shown and never cleared in this class, so each activity
     * instance shows the alert at most once.
     */
    public boolean gpsDialogShown = false;
    /**
     * All five tab objects are created in setupTabs, including tabs left out of the configuration,
     * because later code looks up views on every one of them.
     */
    public TabItem2 callTab, contactTab, dialpadTab, chatTab, moreTab;
    public ImageView callTabIcon, contactTabIcon, dialpadTabIcon, chatTabIcon, moreTabIcon;
    /**
     * Assigned in setupTabBadges; the count update methods use these views without a null check,
     * so setupTabBadges must run before them.
     */
    public TextView unseenMessageBadge;
    public TextView missedCallBadge;
    public TextView callDurationView;
    public View runningCallIndicator;

    /**
     * Does nothing if the activity is finishing or the alert was already shown; the two buttons
     * get the same listener class, told apart by the values 0 and 1.
     */
    public static void showGpsAlert(AgniDashboardActivity activity) {
        if (!activity.isFinishing() && !activity.gpsDialogShown) {
            // Set before the dialog is built, so a second call made before the user answers
            // returns at once and does not stack a second dialog.
            activity.gpsDialogShown = true;
            m_2 builder = DialogUtils.createDialogBuilder(activity);
            builder.p(Supplier.getString(R.string.gps_alert));
            builder.f(Supplier.getString(R.string.gps_alert_message));
            builder.l(Supplier.getString(R.string.gps_turn_on), new i_2(activity, 0));
            builder.h(Supplier.getString(R.string.gps_work_offline), new i_2(activity, 1));
            builder.a.n = false;
            builder.a().show();

        }
    }

    public AgniDashboardActivity() {
        new i0_2(this, 17);
    }

    /**
     * Left empty; the only permission request in this class is the WebRTC one in onCreate.
     */
    @Override
    public final void checkPermissions() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the init steps and findViewById calls below, or the
        // view lookups return null.
        setContentView(R.layout.activity_dashboard_layout_agni);

        initToolbar();
        initTabs();
        initViewPager();
        initFab();

        // Rebuilds the options menu once the toolbar, tabs and pager are set up.
        this.invalidateOptionsMenu();

        runningCallIndicator = findViewById(R.id.runningCallIndicator);
        callDurationView = (TextView) findViewById(R.id.tvCallDuration);
        runningCallIndicator.setOnClickListener(new home.d_2(this, 1));

        // With the flag on, the service starts at once if permissions are already granted;
        // otherwise the request gets a callback object that is invoked after the user answers.
        if (FeatureFlags.webRtcEnabled) {

            PeerObserverRegistry.getInstance().addObserver(this);

            if (PermissionHelper.getInstance(this).hasPermissions()) {

                PeerConnectionService.getInstance(this).start();

            } else {

                PermissionHelper.getInstance(this)
                        .requestPermissions(this, new an.a(this, 3));
            }
        }
    }

    @Override
    public final void onDestroy() {

        // Undoes the WebRTC setup from onCreate, guarded by the same flag.
        if (FeatureFlags.webRtcEnabled) {

            PeerObserverRegistry registry = PeerObserverRegistry.getInstance();
            // Removal is done while holding the registry's monitor, so it does not overlap with
            // other code that synchronizes on the registry.
            synchronized (registry) {
                registry.observers.remove(this);
            }

            PeerConnectionService service = PeerConnectionService.getInstance(this);
            Timber.d("cleanupService ++");
            // The receiver field is set to null after it is unregistered, so a later cleanup skips
            // it instead of unregistering it twice.
            if (service.receiver != null) {
                Timber.d("cleanupService unregister receiver");
                LocalBroadcaster.getInstance(service.context).unregisterReceiver(service.receiver);
                service.receiver = null;
            }
            Timber.d("cleanupService --");

        }

        super.onDestroy();

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with addListener in onResume, so no call events reach the views while the activity
        // is in the background.
        CallEventBus.instance.removeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        CallEventBus.instance.addListener(this);

        // Events sent while the activity was paused were missed, so the indicator is rebuilt from
        // the current call state on every resume.
        if (CallState.isCallRunning()) {
            runningCallIndicator.setVisibility(View.VISIBLE);
        } else {
            runningCallIndicator.setVisibility(View.GONE);
            callDurationView.setText("");
        }

        if (AppVariant.dialerVariant == DialerService.DialerVariant.RCELL) {
            RCellApi.getInstance().profileRequest(new ProfileRequestCallback());
        }

        MoreFragment more = MoreFragment.getInstance();
        // Any exception from the refresh is ignored, including a NullPointerException when
        // presenter is not set yet.
        try {
            more.presenter.refresh();
            Timber.d("called.......");
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void handleCallEvent(CallEventType callEventType, a event) {
        Timber.d(("called........." + callEventType));
        if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            // The cast assumes this event type always carries a CallStatusEvent; any other payload
            // throws ClassCastException here.
            CallStatusEvent statusEvent = (CallStatusEvent) event;
            String statusText = getString(R.string.call_end);
            // The status is compared with the localized call_end string, ignoring case; any other
            // status leaves the indicator as it is.
            if (statusEvent.status.equalsIgnoreCase(statusText)) {
                runOnUiThread(() -> {
                    runningCallIndicator.setVisibility(View.GONE);
                    callDurationView.setText("");
                });
            }
        } else if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {

            runOnUiThread(new home.e_2(this, 0));
        } else if (callEventType == CallEventType.CALL_END) {

            runOnUiThread(new home.e_2(this, 1));
        }

    }

    @Override
    public final void setupFab() {
        Timber.i("handleFab ++");
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new home.d_2(this, 0));
        Timber.i("handleFab --");
    }

    @Override
    public final void updateFabVisibility() {
        // The branches are checked in the order call, chat, contact, dialpad, more, and the first
        // position equal to currentTab wins; if none matches, the FAB is left unchanged.
        if (currentTab == POSITION_CALL) {
            // Only the call tab's FAB depends on configuration: a dialpad icon, a new-call icon,
            // or no FAB for any other fabAction.
            switch (AppConfig.fabAction) {
                case TO_DIAL_ACTIVITY:
                    fab.setImageResource(R.drawable.ic_dailpad_fab);
                    fab.setVisibility(View.VISIBLE);
                    break;

                case TO_CONTACT:
                    fab.setImageResource(R.drawable.ic_new_call_fab);
                    fab.setVisibility(View.VISIBLE);
                    break;

                default:
                    fab.setVisibility(View.GONE);
                    break;
            }

        } else if (currentTab == POSITION_CHAT) {
            fab.setImageResource(R.drawable.ic_compose_fab);
            fab.setVisibility(View.VISIBLE);
        } else if (currentTab == POSITION_CONTACT) {
            fab.setImageResource(R.drawable.ic_add_contact_fab);
            fab.setVisibility(View.VISIBLE);
        } else if (currentTab == POSITION_DIALPAD) {
            fab.setVisibility(View.GONE);
        } else if (currentTab == POSITION_MORE) {
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    public final void handleProfileView() {

        Timber.i("handleProfileView ");


    }

    @Override
    public final void setupTabBadges() {
        unseenMessageBadge = chatTab.view.findViewById(R.id.tvTabBadge);
        missedCallBadge = callTab.view.findViewById(R.id.tvTabBadge);
        TextView contactsBadge = contactTab.view.findViewById(R.id.tvTabBadge);
        contactsBadge.setVisibility(View.GONE);
    }

    @Override
    public final void updateOptionsMenu() {

        if (currentTab == POSITION_CHAT) {
            optionsMenuVisible = true;
            invalidateOptionsMenu();
        }

        if (currentTab == POSITION_CALL) {
            optionsMenuVisible = true;
            invalidateOptionsMenu();
        }

        if (currentTab == POSITION_DIALPAD) {
            optionsMenuVisible = false;
            invalidateOptionsMenu();
        }

        if (currentTab == POSITION_CONTACT) {
            optionsMenuVisible = true;
            invalidateOptionsMenu();
        }

        if (currentTab == POSITION_MORE) {
            optionsMenuVisible = false;
            invalidateOptionsMenu();
        }

    }

    /**
     * Assigned in setupToolbar and used in updateRegistrationStatus without a null check.
     */
    public AppCompatImageView registrationIcon;
    public TextView balanceView;

    @Override
    public final void setupToolbar() {
        Timber.i("handleToolbar ++");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = ((TextView) findViewById(R.id.tvTitle));
        tvTitle.setText("");
        getSupportActionBar().A("");

        registrationIcon = (AppCompatImageView) findViewById(R.id.registration_icon);
        balanceView = (TextView) findViewById(R.id.tvDashBoardBalance);
        // The view is attached before it is hidden, so the BalanceViewManager calls in
        // refreshBalance and updateRegistrationStatus have a view to act on.
        BalanceViewManager.attachView(balanceView);
        balanceView.setVisibility(View.GONE);

        final IntentFilter intentFilter = new IntentFilter(
                "com.elvalio.itelmobiledialer.dashboardintent");
        intentFilter.addAction("com.elvalio.dialer.dialpad_intent_filter");
        // A single receiver, dashboardReceiver from the base class, handles both actions.
        LocalBroadcaster.getInstance(this).registerReceiver(dashboardReceiver, intentFilter);

        // getDimension returns pixels as a float, and the cast truncates it; for example 16.8
        // becomes 16.
        float dashBoardToolbarPaddingStart = getResources().getDimension(R.dimen.dashboardToolbarPaddingStart);
        tvTitle.setPadding((int) dashBoardToolbarPaddingStart, 0, 0, 0);

        if (currentTab == POSITION_CALL) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.call_log));
            // With tabs CALL, CHAT and MORE there is no dialpad, so the call tab shows the
            // registration icon and balance; once DIALPAD is configured they show only on the
            // dialpad tab.
            if (!AppConfig.dashboardTabs.contains(DashboardTab.DIALPAD)) {
                registrationIcon.setVisibility(View.VISIBLE);
                balanceView.setVisibility(View.VISIBLE);
            }
        } else if (currentTab == POSITION_CHAT) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.chats));
            registrationIcon.setVisibility(View.GONE);
        } else if (currentTab == POSITION_CONTACT) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.contacts));
            registrationIcon.setVisibility(View.GONE);
        } else if (currentTab == POSITION_DIALPAD) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.dialPad));
            registrationIcon.setVisibility(View.VISIBLE);
            balanceView.setVisibility(View.VISIBLE);
        } else if (currentTab == POSITION_MORE) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.more));
            registrationIcon.setVisibility(View.GONE);
            // Refreshes the More page's presenter when that tab is current, the same way onResume
            // does, and ignores any exception.
            MoreFragment more = MoreFragment.getInstance();
            try {
                more.presenter.refresh();
                Timber.d("called.......");
            } catch (Exception ex) {
            }
        }

        if (BrandingConfig.showLogo) {
            findViewById(R.id.logo).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.logo).setVisibility(View.GONE);
        }

        Timber.i("handleToolbar --");
    }

    @Override
    public final void setupTabs() {

        Timber.i("handleTabs ++");

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        callTab = tabLayout.k();
        callTab.setLayout(R.layout.badge_tab_layout_icon);
        chatTab = tabLayout.k();
        chatTab.setLayout(R.layout.badge_tab_layout_icon);
        contactTab = tabLayout.k();
        contactTab.setLayout(R.layout.badge_tab_layout_icon);
        dialpadTab = tabLayout.k();
        dialpadTab.setLayout(R.layout.badge_tab_layout_icon);
        moreTab = tabLayout.k();
        moreTab.setLayout(R.layout.badge_tab_layout_icon);

        for (DashboardTab tab : AppConfig.dashboardTabs) {
            switch (tab) {

                case CALL:
                    tabLayout.b(callTab);
                    break;

                case CHAT:
                    tabLayout.b(chatTab);
                    break;

                case CONTACT:
                    tabLayout.b(contactTab);
                    break;

                case DIALPAD:
                    tabLayout.b(dialpadTab);
                    break;

                case MORE:
                    tabLayout.b(moreTab);
                    break;
            }
        }


        ((TextView) callTab.view.findViewById(R.id.tabText)).setText(R.string.call_log);
        ((TextView) contactTab.view.findViewById(R.id.tabText)).setText(R.string.contacts);
        ((TextView) dialpadTab.view.findViewById(R.id.tabText)).setText(R.string.dialPad);
        ((TextView) chatTab.view.findViewById(R.id.tabText)).setText(R.string.chats);
        ((TextView) moreTab.view.findViewById(R.id.tabText)).setText(R.string.more);


        callTabIcon = (ImageView) callTab.view.findViewById(R.id.tabIcon);
        contactTabIcon = (ImageView) contactTab.view.findViewById(R.id.tabIcon);
        dialpadTabIcon = (ImageView) dialpadTab.view.findViewById(R.id.tabIcon);
        chatTabIcon = (ImageView) chatTab.view.findViewById(R.id.tabIcon);
        moreTabIcon = (ImageView) moreTab.view.findViewById(R.id.tabIcon);

        callTabIcon.setImageResource(R.drawable.tab_call_icon_selector);
        contactTabIcon.setImageResource(R.drawable.tab_contact_icon_selector);
        dialpadTabIcon.setImageResource(R.drawable.tab_dialpad_icon_selector);
        chatTabIcon.setImageResource(R.drawable.tab_message_icon_selector);
        moreTabIcon.setImageResource(R.drawable.tab_more_icon_selector);

        tabLayout.h();
        tabLayout.a(this);

        Timber.i("handleTabs --");
    }

    @Override
    public final void updateRegistrationStatus(boolean isRegistredOrUnregistred) {
        super.updateRegistrationStatus(isRegistredOrUnregistred);
        Timber.i("updateRegistrationStatus ++ %s", isRegistredOrUnregistred);

        if (isRegistredOrUnregistred) {
            registrationIcon.setImageResource(R.drawable.ic_registered);
        } else {
            registrationIcon.setImageResource(R.drawable.ic_unregisterred);
        }

        BalanceViewManager.onRegistrationChanged(isRegistredOrUnregistred);

        Timber.i("updateRegistrationStatus --");
    }

    @Override
    public final void refreshBalance() {
        Timber.i("updateBalanceView ++");
        BalanceViewManager.refresh();
        Timber.i("updateBalanceView --");
    }

    @Override
    public final void updateUnseenMessageCount(int unseenMessageCount) {
        Timber.i("updateUnseenMessageCountView ++");
        if (unseenMessageCount != 0) {
            unseenMessageBadge.setVisibility(View.VISIBLE);
            unseenMessageBadge.setText(String.valueOf(unseenMessageCount));
        } else {
            unseenMessageBadge.setVisibility(View.GONE);
        }
        Timber.i("updateUnseenMessageCountView --");
    }

    @Override
    public final void updateMissedCallCount(int missedCallCount) {
        Timber.i("updateUnseenMissedCallCountView ++");
        if (missedCallBadge.getVisibility() != View.VISIBLE && currentTab == POSITION_CALL) {
            missedCallBadge.setVisibility(View.INVISIBLE);
            MissedCallCounter.clearCount();
        } else {
            if (missedCallCount != 0) {
                missedCallBadge.setVisibility(View.VISIBLE);
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so 5 always
                // shows as "5".
                missedCallBadge.setText(String.format(Locale.ENGLISH, "%d", missedCallCount));
            } else {
                // INVISIBLE, unlike GONE, keeps the badge's space in the tab layout.
                missedCallBadge.setVisibility(View.INVISIBLE);
            }
            Timber.i("updateUnseenMissedCallCountView --");
        }
    }

    @Override
    public final boolean onGpsEvent(GPSEvent gpsEvent) {
        Timber.i("performOnGPSEvent " + gpsEvent.toString());

        switch (gpsEvent) {
            case LOCATION_SERVICE_NOT_AVAILABLE:
                Timber.i("[performOnGPSEvent] LOCATION_SERVICE_NOT_AVAILABLE");
                countryDetected = false;
                LocationHelper.onDetectionFailed(this);
                handler.post(new h_2(this, 0));
                break;

            case COUNTRY_DETECT_SUCCESS:
                Timber.i("[performOnGPSEvent] COUNTRY_DETECT_SUCCESS");
                // Clears the failure flag, so a success after a failure leaves only
                // countryDetected set.
                countryDetected = true;
                countryDetectFailed = false;
                HashMap locationCache = LocationHelper.cache;
                // The broadcast carries the RESUME_REGISTER_UNREGISTER_DIALER command on the
                // dialer GUI action and goes out through the same LocalBroadcaster that
                // setupToolbar uses.
                Intent intentToResume = StringUtils.buildIntent("com.elvalio.itelmobiledialer.dialerguiintent",
                        "RESUME_REGISTER_UNREGISTER_DIALER", "");
                LocalBroadcaster.getInstance(this).sendBroadcast(intentToResume);
                break;

            case NOT_ALLOWED_COUNTRY_DETECTED:
                Timber.i("[performOnGPSEvent] NOT_ALLOWED_COUNTRY_DETECTED");
                countryDetected = false;
                LocationHelper.onDetectionFailed(this);
                handler.post(new h_2(this, 2));
                break;

            case FAILED_TO_GET_COUNTRY_INFO:
                Timber.i("[performOnGPSEvent] FAILED_TO_GET_COUNTRY_INFO");
                countryDetected = false;
                LocationHelper.onDetectionFailed(this);
                handler.post(new h_2(this, 1));
                break;
        }

        return false;
    }

    @Override
    public final void setupPagerAdapter() {
        Timber.i("preparePagerAdapter ++");

        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());

        // Starting at -1 lets the pre-increment give the first configured tab position 0.
        int i = -1;

        for (DashboardTab tab : AppConfig.dashboardTabs) {
            switch (tab) {
                case CALL:
                    // If a tab appears twice in the list, its position is overwritten by the later
                    // entry, and a second page is added.
                    POSITION_CALL = ++i;
                    pagerAdapter.addFragment(new ActionClickListener());
                    if (AppConfig.defaultTab == DashboardTab.CALL) {
                        currentTab = POSITION_CALL;
                    }
                    break;

                case CHAT:
                    POSITION_CHAT = ++i;
                    pagerAdapter.addFragment(new ChatListFragment());
                    if (AppConfig.defaultTab == DashboardTab.CHAT) {
                        currentTab = POSITION_CHAT;
                    }
                    break;

                case DIALPAD:
                    POSITION_DIALPAD = ++i;
                    pagerAdapter.addFragment(new DialpadFragment());
                    if (AppConfig.defaultTab == DashboardTab.DIALPAD) {
                        currentTab = POSITION_DIALPAD;
                    }
                    break;

                case CONTACT:
                    POSITION_CONTACT = ++i;
                    pagerAdapter.addFragment(ContactsFragment.newInstance());
                    if (AppConfig.defaultTab == DashboardTab.CONTACT) {
                        currentTab = POSITION_CONTACT;
                    }
                    break;

                case MORE:
                    POSITION_MORE = ++i;
                    pagerAdapter.addFragment(MoreFragment.getInstance());
                    if (AppConfig.defaultTab == DashboardTab.MORE) {
                        currentTab = POSITION_MORE;
                    }
                    break;
            }
        }

        Timber.i("preparePagerAdapter --");
    }

    @Override
    public final void updateSearchType() {
        searchEvent = null;
        if (currentTab == POSITION_CALL) {
            searchEvent = SearchEvent.CALL_SEARCH;
        }
        if (currentTab == POSITION_CHAT) {
            searchEvent = SearchEvent.CHAT_SEARCH;
        }
        if (currentTab == POSITION_CONTACT) {
            searchEvent = SearchEvent.CONTACT_SEARCH;
        }
    }

    @Override
    public final void resetTabPositions() {
        Timber.i("setItemPosition ++");
        POSITION_CALL = 0;
        POSITION_CONTACT = 1;
        POSITION_DIALPAD = 2;
        POSITION_CHAT = 3;
        POSITION_MORE = 4;
        currentTab = DEFAULT_POSITION;
        Timber.i("setItemPosition --");
    }

    @Override
    public final void selectCallTab() {
        tabLayout.m(callTab, true);
    }


}
