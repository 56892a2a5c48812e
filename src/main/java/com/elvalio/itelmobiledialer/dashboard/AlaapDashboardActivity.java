/*
 * Drives a five-page dashboard of call log, contacts, chats, video streaming and a more page, and
 * shows a running-call indicator. onCreate fixes the tab indices in setupNavigation before the
 * parent's prepareDashboard runs its tab loops, which place each page and tab by matching loop
 * positions against those indices. The inherited currentPage is the shared per-page state:
 * refreshCallList, refreshToolbar and refreshUnseenBadges read it to pick the floating button
 * icon, the title and the search menu flag. Call events reach performOnEvent once onResume
 * registers the activity, and stop when onPause removes it, so onResume resyncs the indicator from
 * CallStateHolder.
 */
package com.elvalio.itelmobiledialer.dashboard;

import helpers.StringHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import broadcast.LocalBroadcaster;

import callstate.CallStateHolder;

import com.solnetro.base.im.chatList.ChatListFragment;

import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventDurationData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;

import java.util.Locale;

import location.LocationHelper;

import webrtc.PeerObserverRegistry;
import webrtc.WebRTCManager;
import webrtc.WebRTCPeerObserver;

import app.dashboard.DashboardActivity;
import app.dashboard.DashboardClickListener;
import base.DashboardRunnable;

import app.settings.FeatureFlags;

import status.DashboardStatusUpdater;

import streaming.VideoStreamingFragment;

import timber.log.Timber;

import calllog.CallLogControllerFragment;

import pager.DashboardPagerAdapter;

/**
 * Tab positions are fields set in setupNavigation. The preparePagerAdapter and setupFragments loops
 * match each position against every index, so the indices must be distinct and cover
 * 0..TAB_COUNT-1.
 */
public class AlaapDashboardActivity extends DashboardActivity implements CallEventListener, WebRTCPeerObserver {
    /**
     * These two indices are static, so setupNavigation writes them for the whole class. Every
     * instance sees the last values written.
     */
    public static int videoTabIndex = 3;
    public static int moreTabIndex = 4;

    /**
     * Chat tab badge, assigned in setupPreferences and updated by onPageOpened; it is null until
     * setupPreferences has run.
     */
    public TextView unseenMessageBadge;
    /**
     * Call tab badge, assigned in setupPreferences and updated by onPageClosed.
     */
    public TextView missedCallBadge;
    /**
     * Tabs created in setupFragments; setupPreferences and startCall dereference them, so
     * setupFragments must run before either.
     */
    public TabLayout.Tab chatTab, callTab, contactTab, moreTab, videoTab;
    public ImageView chatTabIcon, callTabIcon, contactTabIcon, menuTabIcon, videoTabIcon;
    /**
     * Bound in onCreate after the dashboard is built; performOnEvent and onResume toggle its
     * visibility, and they clear callDurationText when no call runs.
     */
    public View runningCallIndicator;
    public TextView callDurationText;
    public boolean isStarted = false;

    @Override
    public final void updateRegistrationStatus(boolean status) {
        super.updateRegistrationStatus(status);
        Timber.i("updateRegistrationStatus ++");
        DashboardStatusUpdater.updateRegistrationStatus(status);
        Timber.i("updateRegistrationStatus --");
    }

    @Override
    public final void onPageOpened(int messageCount) {
        Timber.i("updateUnseenMessageCountView ++");
        if (messageCount != 0) {
            unseenMessageBadge.setVisibility(View.VISIBLE);
            unseenMessageBadge.setText("" + messageCount);
        } else {
            unseenMessageBadge.setVisibility(View.GONE);
        }
        Timber.i("updateUnseenMessageCountView --");
    }

    @Override
    public final void onPageClosed(int missedCallCount) {
        Timber.i("updateUnseenMissedCallCountView ++");
        if (missedCallCount != 0) {
            missedCallBadge.setVisibility(View.VISIBLE);
            missedCallBadge.setText(String.format(Locale.ENGLISH, "%d", missedCallCount));
        } else {
            missedCallBadge.setVisibility(View.INVISIBLE);
        }
        Timber.i("updateUnseenMissedCallCountView --");
    }

    @Override
    public final void onDialerReady() {
        Timber.i("updateBalanceView ++");
        DashboardStatusUpdater.updateBalance();
        Timber.i("updateBalanceView --");
    }

    /**
     * Returns false for every event. Success marks the country as detected, clears the pending
     * flag and broadcasts an intent through LocalBroadcaster. Each failure case clears
     * countryDetected, calls LocationHelper.handleCountryFailure and posts a DashboardRunnable
     * with code 1, 2 or 0. Enum values not listed fall through and change nothing.
     */
    public final boolean performOnGPSEvent(GPSEvent event) {
        switch (event) {
            case COUNTRY_DETECT_SUCCESS:
                Timber.i("[performOnGPSEvent] COUNTRY_DETECT_SUCCESS");
                countryDetected = true;
                countryDetectionPending = false;
                Intent intent = StringHelper.buildIntent("com.elvalio.itelmobiledialer.dialerguiintent",
                        "RESUME_REGISTER_UNREGISTER_DIALER", "");
                LocalBroadcaster.getInstance(this).send(intent);
                break;

            case FAILED_TO_GET_COUNTRY_INFO:
                Timber.i("[performOnGPSEvent] FAILED_TO_GET_COUNTRY_INFO");
                countryDetected = false;
                LocationHelper.handleCountryFailure(AlaapDashboardActivity.this);
                // Posting runs the follow-up later on the handler's thread, after this method has
                // returned.
                handler.post(new DashboardRunnable(this, 1));
                break;

            case NOT_ALLOWED_COUNTRY_DETECTED:
                Timber.i("[performOnGPSEvent] NOT_ALLOWED_COUNTRY_DETECTED");
                countryDetected = false;
                LocationHelper.handleCountryFailure(AlaapDashboardActivity.this);
                handler.post(new DashboardRunnable(this, 2));
                break;
            case LOCATION_SERVICE_NOT_AVAILABLE:
                Timber.i("[performOnGPSEvent] LOCATION_SERVICE_NOT_AVAILABLE");
                countryDetected = false;
                LocationHelper.handleCountryFailure(AlaapDashboardActivity.this);
                handler.post(new DashboardRunnable(this, 0));
                break;
        }
        return false;
    }


    /**
     * Method is responsible for initialize the current pager adapter
     */
    @Override
    public final void preparePagerAdapter() {
        Timber.i("preparePagerAdapter ++");
        // Pages are added in index order, so each fragment's adapter position equals its tab
        // index. With setupNavigation's values, i=0 adds the call log, 1 contacts, 2 chats, 3
        // video and 4 more. An index outside 0..TAB_COUNT-1 drops its page, and two equal indices
        // add two pages in one step, shifting every later position.
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < TAB_COUNT; i++) {
            if (i == callTabIndex) {
                pagerAdapter.addFragment(new CallLogControllerFragment());
            }
            if (i == contactTabIndex) {
                pagerAdapter.addFragment(new ContactListFragment());
            }
            if (i == imTabIndex) {
                pagerAdapter.addFragment(new ChatListFragment());
            }
            if (i == videoTabIndex) {
                pagerAdapter.addFragment(new VideoStreamingFragment());
            }
            if (i == moreTabIndex) {
                pagerAdapter.addFragment(MoreFragment.newInstance());
            }
        }
        Timber.i("preparePagerAdapter --");
    }

    @Override
    public final void setupNavigation() {
        Timber.i("setItemPosition ++");
        // The preparePagerAdapter and setupFragments loops read these values, so this must run
        // first. With TAB_COUNT 5 and indices 0..4, each iteration adds exactly one page or tab.
        TAB_COUNT = 5;
        callTabIndex = 0;
        contactTabIndex = 1;
        imTabIndex = 2;
        videoTabIndex = 3;
        moreTabIndex = 4;
        // With these indices, page 0 is the call log.
        currentPage = 0;
        Timber.i("setItemPosition --");
    }

    @Override
    public final void startCall() {
        Timber.i("switchToCallHistory ++");
        tabLayout.selectTab(callTab, true);
        Timber.i("switchToCallHistory --");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_alaap);
        // The tab loops of prepareDashboard read the indices, so they are set first.
        setupNavigation();
        Timber.i("callPrepareDashboard ++");
        prepareDashboard();  //calling parent class prepareDashboard
        Timber.i("callPrepareDashboard --");
        Timber.i("initializeViews ");
        initializeViews();  //calling parent class initialize views
        // refreshOnResume only logs here.
        refreshOnResume();
        setupTabs();
        invalidateOptionsMenu();
        // Bound after prepareDashboard; onResume, which the lifecycle always runs after onCreate,
        // reads these views.
        runningCallIndicator = findViewById(R.id.runningCallIndicator);
        callDurationText = findViewById(R.id.tvCallDuration);
        runningCallIndicator.setOnClickListener(new DashboardClickListener(this, 0));
        // WebRTC registration happens only behind this flag; onDestroy checks the same flag before
        // removing the observer, so the two stay paired while the flag is unchanged.
        if (FeatureFlags.webRtcEnabled) {
            PeerObserverRegistry.getInstance().register(this);
            WebRTCManager.getInstance(this).start();
        }
    }

    @Override
    public final void changeSearchIcon() {
        Timber.i("changeSearchIcon ++");
        ImageView image = searchView.findViewById(R.id.search_button);
        // The search button may be absent from the search view. In that case the icon is left unchanged.
        if (image != null) {
            image.setImageResource(R.drawable.ic_search_dashboard);
        }
        Timber.i("changeSearchIcon --");
    }

    @Override
    public final void setupTabs() {
        // The floating action button: its image follows the page (refreshCallList), its click is
        // the dashboard's page action.
        searchButtonView = findViewById(R.id.fab);
        searchButtonView.setOnClickListener(new DashboardClickListener(this, 1));
    }

    @Override
    public final void refreshCallList() {
        Timber.i("handleFabIcon ++");
        if (currentPage == callTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_dialpad_fab_dashboard);
            searchButtonView.setVisibility(View.VISIBLE);
        } else if (currentPage == imTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_compose_fab_dashboard);
            searchButtonView.setVisibility(View.VISIBLE);
        } else if (currentPage == contactTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_add_contact_fab_dashboard);
            searchButtonView.setVisibility(View.VISIBLE);
        } else if (currentPage == videoTabIndex) {
            searchButtonView.setVisibility(View.GONE);
        } else if (currentPage == moreTabIndex) {
            searchButtonView.setVisibility(View.GONE);
        }
        Timber.i("handleFabIcon --");
    }


    @Override
    public final void setupFragments() {
        Timber.i("handleTabs ++");
        // Every tab gets the same icon-and-badge layout; setupPreferences later fills in each one.
        tabLayout = findViewById(R.id.tabLayout);
        callTab = tabLayout.newTab();
        callTab.setCustomView(R.layout.badge_tab_layout_icon);
        chatTab = tabLayout.newTab();
        chatTab.setCustomView(R.layout.badge_tab_layout_icon);
        contactTab = tabLayout.newTab();
        contactTab.setCustomView(R.layout.badge_tab_layout_icon);
        moreTab = tabLayout.newTab();
        moreTab.setCustomView(R.layout.badge_tab_layout_icon);
        videoTab = tabLayout.newTab();
        videoTab.setCustomView(R.layout.badge_tab_layout_icon);
        // Tabs are appended in index order just like the pager pages, which keeps tab positions
        // and page positions aligned.
        for (int i = 0; i < TAB_COUNT; i++) {
            if (i == imTabIndex) {
                tabLayout.addTab(chatTab);
            }
            if (i == callTabIndex) {
                tabLayout.addTab(callTab);
            }
            if (i == contactTabIndex) {
                tabLayout.addTab(contactTab);
            }
            if (i == videoTabIndex) {
                tabLayout.addTab(videoTab);
            }
            if (i == moreTabIndex) {
                tabLayout.addTab(moreTab);
            }
        }
        // Clearing first keeps the activity registered only once if this runs again.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
        Timber.i("handleTabs --");
    }

    @Override
    public final void setupPreferences() {
        Timber.i("handleRecentAndMessageTab ++");
        // Needs the tab objects from setupFragments, otherwise these lookups throw. All tabs share one
        // custom layout, so each badge and icon is found by the same IDs within its own tab view.
        unseenMessageBadge = chatTab.getCustomView().findViewById(R.id.tvTabBadge);
        missedCallBadge = callTab.getCustomView().findViewById(R.id.tvTabBadge);
        // Only the chat and call tabs show badges; the other three are hidden here for good.
        contactTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
        moreTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
        videoTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
        callTabIcon = callTab.getCustomView().findViewById(R.id.tabIcon);
        chatTabIcon = chatTab.getCustomView().findViewById(R.id.tabIcon);
        contactTabIcon = contactTab.getCustomView().findViewById(R.id.tabIcon);
        menuTabIcon = moreTab.getCustomView().findViewById(R.id.tabIcon);
        videoTabIcon = videoTab.getCustomView().findViewById(R.id.tabIcon);
        // Selector drawables let each icon follow its tab's selected state.
        callTabIcon.setImageResource(R.drawable.tab_call_icon_selector);
        chatTabIcon.setImageResource(R.drawable.tab_chat_icon_selector);
        contactTabIcon.setImageResource(R.drawable.tab_contact_icon_selector);
        menuTabIcon.setImageResource(R.drawable.tab_dashboard_menu_icon_selector);
        videoTabIcon.setImageResource(R.drawable.tab_video_streaming_selector);
        Timber.i("handleRecentAndMessageTab --");
    }

    @Override
    public final void refreshToolbar() {
        Timber.i("handleToolbar ++");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = findViewById(R.id.tvTitle);
        // The app name remains the title only if currentPage matches no tab index.
        tvTitle.setText(getString(R.string.app_name));
        if (currentPage == callTabIndex) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.call_log));
        } else if (currentPage == imTabIndex) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.chat));
        } else if (currentPage == contactTabIndex) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.contacts));
        }else if (currentPage == videoTabIndex) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.video_streaming));
        }else if (currentPage == moreTabIndex) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.more));
        }
        Timber.i("handleToolbar --");
    }

    @Override
    public final void refreshOnResume() {
        Timber.i("handleProfileView ");
    }

    @Override
    public final void refreshUnseenBadges() {
        if (currentPage == moreTabIndex) {
            searchMenuVisible = false;
            invalidateOptionsMenu();
        } else if (currentPage != moreTabIndex) {
            searchMenuVisible = true;
            invalidateOptionsMenu();
        }
        Timber.i("handleSearchIcon ");
    }

    @Override
    public final void performOnEvent(CallEventType eventType, CallEventData body) {
        if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            // For this event type the body is cast to CallEventStatusData. The status is compared
            // case-insensitively with the localized call-end string.
            CallEventStatusData callStatusInfo = (CallEventStatusData) body;
            final String callEndStr = getString(R.string.call_end);
            // Any other status leaves the indicator and duration text unchanged.
            if (callStatusInfo.getStatus().equalsIgnoreCase(callEndStr)) {
                runOnUiThread(() -> {
                    runningCallIndicator.setVisibility(View.GONE);
                    callDurationText.setText("");
                });
            }
        } else if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
            // The indicator shows as soon as a duration event arrives. The duration text changes
            // only while the call runs.
            runOnUiThread(() -> {
                runningCallIndicator.setVisibility(View.VISIBLE);
                if (CallStateHolder.isCallActive()) {
                    // The body is cast only while a call is active; otherwise the previous
                    // duration text stays.
                    callDurationText.setText(((CallEventDurationData) body).getDuration());
                }
            });
        } else if (eventType == CallEventType.CALL_END) {
            runOnUiThread(() -> {
                // CALL_END clears the views unconditionally, without the status comparison used
                // above.
                runningCallIndicator.setVisibility(View.GONE);
                callDurationText.setText("");
            });
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        callEventHook.removeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        callEventHook.addListener(this);
        if (CallStateHolder.isCallActive()) {
            runningCallIndicator.setVisibility(View.VISIBLE);
        } else {
            runningCallIndicator.setVisibility(View.GONE);
            callDurationText.setText("");
        }
    }

    @Override
    public void onDestroy() {
        if (FeatureFlags.webRtcEnabled) {
            PeerObserverRegistry.getInstance().observers.remove(this);
        }
        super.onDestroy();
    }
}
