/*
 * A five-page dashboard screen that fills the hooks declared by its base class. setItemPosition
 * fixes the page indices: dialpad 0, contacts 1, chat 2, video 3 and more 4. preparePagerAdapter
 * and handleTabs both walk those indices in position order, so pages and tabs line up, and the
 * FAB, title and search hooks compare currentPosition against the same indices. GPS events update
 * the shared country-detection flags, then either send a local resume broadcast or hand off to
 * LocationHelper and post a DashboardRunnable. While resumed, the screen listens to call events to
 * show or hide a running-call indicator with its duration. When the WebRTC feature flag is on, it
 * also registers as a peer observer and starts the WebRTC manager.
 */
package com.elvalio.itelmobiledialer.dashboard;

import helpers.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import broadcast.LocalBroadcaster;

import callstate.CallStateHelper;

import chat.ChatsFragment;

import com.android.billingclient.api.a;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;

import contacts.ContactsFragment;

import events.CallEventListener;
import events.CallEventManager;
import events.CallStatusInfo;

import java.util.Locale;

import tabs.TabItem2;

import location.LocationHelper;

import webrtc.PeerObserverRegistry;
import webrtc.WebRTCManager;
import webrtc.WebRTCPeerObserver;

import base.BaseDashboardActivity;
import base.DashboardRunnable;

import config.FeatureFlags;

import status.DashboardStatusUpdater;

import streaming.VideoStreamingFragment;

import timber.log.Timber;

import ui.ActionClickListener;

import pager.DashboardPagerAdapter;

public class AlaapDashboardActivity extends BaseDashboardActivity implements CallEventListener, WebRTCPeerObserver {
    /**
     * These two indices are static, so the values written by setItemPosition are shared by every
     * instance and by any class that reads them. The other indices are inherited.
     */
    public static int videoTabIndex = 3;
    public static int moreTabIndex = 4;

    /**
     * The badge views are looked up from the chat and call tab views in handleRecentAndMessageTab.
     * They are null until that runs, so the two count updaters below must not be called before it.
     */
    public TextView unseenMessageBadge;
    public TextView missedCallBadge;
    public TabItem2 chatTab, callTab, contactTab, moreTab, videoTab;
    public ImageView chatTabIcon, callTabIcon, contactTabIcon, menuTabIcon, videoTabIcon;
    /**
     * The indicator and its duration text are bound in onCreate after the base setup. onResume and
     * onCallEvent then toggle them.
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
    public final void updateUnseenMessageCountView(int messageCount) {
        Timber.i("updateUnseenMessageCountView ++");
        // A zero count hides the badge with GONE, so it takes no room in the tab. Any other value,
        // negative ones included, is shown as plain text, e.g. 7 shows "7".
        if (messageCount != 0) {
            unseenMessageBadge.setVisibility(View.VISIBLE);
            unseenMessageBadge.setText("" + messageCount);
        } else {
            unseenMessageBadge.setVisibility(View.GONE);
        }
        Timber.i("updateUnseenMessageCountView --");
    }

    @Override
    public final void updateUnseenMissedCallCountView(int missedCallCount) {
        Timber.i("updateUnseenMissedCallCountView ++");
        if (missedCallCount != 0) {
            missedCallBadge.setVisibility(View.VISIBLE);
            // The count is formatted with Locale.ENGLISH, so the digits stay ASCII whatever the
            // device locale is, e.g. 12 shows "12".
            missedCallBadge.setText(String.format(Locale.ENGLISH, "%d", missedCallCount));
        } else {
            // Unlike the message badge, a zero count leaves this badge INVISIBLE, so it still
            // keeps its space in the tab layout.
            missedCallBadge.setVisibility(View.INVISIBLE);
        }
        Timber.i("updateUnseenMissedCallCountView --");
    }

    @Override
    public final void updateBalanceView() {
        Timber.i("updateBalanceView ++");
        DashboardStatusUpdater.updateBalance();
        Timber.i("updateBalanceView --");
    }

    @Override
    public final boolean performOnGPSEvent(GPSEvent event) {
        // Each handled case rewrites isCountryDetected, which is shared with the base class. An
        // event not listed here changes nothing, and every path returns false.
        switch (event) {
            case COUNTRY_DETECT_SUCCESS:
                Timber.i("[performOnGPSEvent] COUNTRY_DETECT_SUCCESS");
                isCountryDetected = true;
                // Only a successful detection clears the pending check; the three failure cases
                // leave isCountryCheckPending as it was.
                isCountryCheckPending = false;
                // On success the screen builds an intent from the three strings and sends it
                // through LocalBroadcaster, bound to this activity.
                Intent intent = StringUtils.buildIntent("com.elvalio.itelmobiledialer.dialerguiintent",
                        "RESUME_REGISTER_UNREGISTER_DIALER", "");
                LocalBroadcaster.getInstance(this).sendBroadcast(intent);
                break;

            case FAILED_TO_GET_COUNTRY_INFO:
                Timber.i("[performOnGPSEvent] FAILED_TO_GET_COUNTRY_INFO");
                isCountryDetected = false;
                LocationHelper.handleCountryFailure(AlaapDashboardActivity.this);
                // The runnable is posted to the handler rather than run inline, so it executes
                // later. Its second argument differs per case: 1 here, 2 for a disallowed country
                // and 0 when location service is unavailable.
                handler.post(new DashboardRunnable(this, 1));
                break;

            case NOT_ALLOWED_COUNTRY_DETECTED:
                Timber.i("[performOnGPSEvent] NOT_ALLOWED_COUNTRY_DETECTED");
                isCountryDetected = false;
                LocationHelper.handleCountryFailure(AlaapDashboardActivity.this);
                handler.post(new DashboardRunnable(this, 2));
                break;
            case LOCATION_SERVICE_NOT_AVAILABLE:
                Timber.i("[performOnGPSEvent] LOCATION_SERVICE_NOT_AVAILABLE");
                isCountryDetected = false;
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
        // Each call builds a fresh adapter. It needs tabCount and the indices already set, as
        // setItemPosition does. The loop adds, for each position from 0 to tabCount-1, the
        // fragment whose index equals that position, so page order follows the index values and
        // not the order of the if blocks. A position that matches no index adds nothing, and two
        // indices with the same value add two pages.
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabCount; i++) {
            if (i == dialpadTabIndex) {
                pagerAdapter.addFragment(new ActionClickListener());
            }
            if (i == contactTabIndex) {
                pagerAdapter.addFragment(ContactsFragment.newInstance());
            }
            if (i == chatTabIndex) {
                pagerAdapter.addFragment(new ChatsFragment());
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
    public final void setItemPosition() {
        Timber.i("setItemPosition ++");
        // These values must be set before preparePagerAdapter, handleTabs or any currentPosition
        // check runs, because all of them read these fields.
        tabCount = 5;
        dialpadTabIndex = 0;
        contactTabIndex = 1;
        chatTabIndex = 2;
        videoTabIndex = 3;
        moreTabIndex = 4;
        // The screen starts on position 0, which is the dialpad page.
        currentPosition = 0;
        Timber.i("setItemPosition --");
    }

    @Override
    public final void switchToCallHistory() {
        Timber.i("switchToCallHistory ++");
        // The call-history page is reached through the callTab field filled in handleTabs, so
        // handleTabs must have run before this is called.
        tabLayout.m(callTab, true);
        Timber.i("switchToCallHistory --");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first, so that the findViewById calls below, and any in the base
        // setup, resolve against this layout.
        setContentView(R.layout.activity_dashboard_layout_alaap);
        Timber.i("callPrepareDashboard ++");
        prepareDashboard();  //calling parent class prepareDashboard
        Timber.i("callPrepareDashboard --");
        Timber.i("initializeViews ");
        initializeViews();  //calling parent class initialize views
        initProfileView();
        initFabButton();
        invalidateOptionsMenu();
        // These views are looked up after the base setup. onResume dereferences both of them, so
        // they must be non-null by the time the activity resumes.
        runningCallIndicator = findViewById(R.id.runningCallIndicator);
        callDurationText = findViewById(R.id.tvCallDuration);
        runningCallIndicator.setOnClickListener(new com.google.android.material.textfield.b_2(this, 28));
        // WebRTC setup depends only on the static feature flag. When the flag is off, this
        // activity is never registered as a peer observer.
        if (FeatureFlags.webRtcEnabled) {
            PeerObserverRegistry.getInstance().register(this);
            WebRTCManager.getInstance(this).start();
        }
    }

    @Override
    public final void changeSearchIcon() {
        Timber.i("changeSearchIcon ++");
        // The search button's id comes from a library's R class. If rootView holds no such view,
        // the icon is left unchanged.
        ImageView image = rootView.findViewById(com.facebook.R.id.search_button);
        if (image != null) {
            image.setImageResource(R.drawable.ic_search_dashboard);
        }
        Timber.i("changeSearchIcon --");
    }

    @Override
    public final void handleFabIcon() {
        Timber.i("handleFabIcon ++");
        // The FAB image follows the current page: dialpad, compose or add-contact on the first
        // three pages. It is hidden with GONE on the video and more pages. A position that matches
        // no index leaves the FAB as it was.
        if (currentPosition == dialpadTabIndex) {
            fabButton.setImageResource(R.drawable.ic_dialpad_fab_dashboard);
            fabButton.setVisibility(View.VISIBLE);
        } else if (currentPosition == chatTabIndex) {
            fabButton.setImageResource(R.drawable.ic_compose_fab_dashboard);
            fabButton.setVisibility(View.VISIBLE);
        } else if (currentPosition == contactTabIndex) {
            fabButton.setImageResource(R.drawable.ic_add_contact_fab_dashboard);
            fabButton.setVisibility(View.VISIBLE);
        } else if (currentPosition == videoTabIndex) {
            fabButton.setVisibility(View.GONE);
        } else if (currentPosition == moreTabIndex) {
            fabButton.setVisibility(View.GONE);
        }
        Timber.i("handleFabIcon --");
    }


    @Override
    public final void handleTabs() {
        Timber.i("handleTabs ++");
        // The five tab fields are each filled from tabLayout and given the badge_tab_layout_icon
        // view. handleRecentAndMessageTab later searches that view for each tab's badge and icon.
        tabLayout = findViewById(R.id.tabLayout);
        callTab = tabLayout.k();
        callTab.setCustomView(R.layout.badge_tab_layout_icon);
        chatTab = tabLayout.k();
        chatTab.setCustomView(R.layout.badge_tab_layout_icon);
        contactTab = tabLayout.k();
        contactTab.setCustomView(R.layout.badge_tab_layout_icon);
        moreTab = tabLayout.k();
        moreTab.setCustomView(R.layout.badge_tab_layout_icon);
        videoTab = tabLayout.k();
        videoTab.setCustomView(R.layout.badge_tab_layout_icon);
        // The tabs are handed to the layout in position order, chosen by matching each index, so
        // the tab strip order agrees with preparePagerAdapter's page order.
        for (int i = 0; i < tabCount; i++) {
            if (i == chatTabIndex) {
                tabLayout.b(chatTab);
            }
            if (i == dialpadTabIndex) {
                tabLayout.b(callTab);
            }
            if (i == contactTabIndex) {
                tabLayout.b(contactTab);
            }
            if (i == videoTabIndex) {
                tabLayout.b(videoTab);
            }
            if (i == moreTabIndex) {
                tabLayout.b(moreTab);
            }
        }
        tabLayout.h();
        tabLayout.a(this);
        Timber.i("handleTabs --");
    }

    @Override
    public final void handleRecentAndMessageTab() {
        Timber.i("handleRecentAndMessageTab ++");
        // This needs the tab fields from handleTabs. Only the chat and call badges are kept as
        // fields; the contact, more and video badges are hidden here.
        unseenMessageBadge = chatTab.tabView.findViewById(R.id.tvTabBadge);
        missedCallBadge = callTab.tabView.findViewById(R.id.tvTabBadge);
        contactTab.tabView.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
        moreTab.tabView.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
        videoTab.tabView.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
        callTabIcon = callTab.tabView.findViewById(R.id.tabIcon);
        chatTabIcon = chatTab.tabView.findViewById(R.id.tabIcon);
        contactTabIcon = contactTab.tabView.findViewById(R.id.tabIcon);
        menuTabIcon = moreTab.tabView.findViewById(R.id.tabIcon);
        videoTabIcon = videoTab.tabView.findViewById(R.id.tabIcon);
        callTabIcon.setImageResource(R.drawable.tab_call_icon_selector);
        chatTabIcon.setImageResource(R.drawable.tab_chat_icon_selector);
        contactTabIcon.setImageResource(R.drawable.tab_contact_icon_selector);
        menuTabIcon.setImageResource(R.drawable.tab_dashboard_menu_icon_selector);
        videoTabIcon.setImageResource(R.drawable.tab_video_streaming_selector);
        Timber.i("handleRecentAndMessageTab --");
    }

    @Override
    public final void handleToolbar() {
        Timber.i("handleToolbar ++");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The app name stays as the title only when currentPosition matches none of the five
        // indices.
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.app_name));
        if (currentPosition == dialpadTabIndex) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.call_log));
        } else if (currentPosition == chatTabIndex) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.chat));
        } else if (currentPosition == contactTabIndex) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.contacts));
        }else if (currentPosition == videoTabIndex) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.video_streaming));
        }else if (currentPosition == moreTabIndex) {
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.more));
        }
        Timber.i("handleToolbar --");
    }

    @Override
    public final void handleProfileView() {
        Timber.i("handleProfileView ");
    }

    @Override
    public final void handleSearchIcon() {
        // Search is hidden only on the more page. In either branch, invalidateOptionsMenu makes
        // the options menu be rebuilt with the new flag.
        if (currentPosition == moreTabIndex) {
            isSearchVisible = false;
            invalidateOptionsMenu();
        } else if (currentPosition != moreTabIndex) {
            isSearchVisible = true;
            invalidateOptionsMenu();
        }
        Timber.i("handleSearchIcon ");
    }

    @Override
    public final void onCallEvent(CallEventType eventType, a body) {
        // Only three event types are handled and all others are ignored. A status event hides the
        // indicator only when its status text equals the localized call_end string, ignoring case,
        // so the match depends on the current app language.
        if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            // The body is cast without a type check, so this event type must always carry a
            // CallStatusInfo.
            CallStatusInfo callStatusInfo = (CallStatusInfo) body;
            final String callEndStr = getString(R.string.call_end);
            if (callStatusInfo.status.equalsIgnoreCase(callEndStr)) {
                runningCallIndicator.setVisibility(View.GONE);
                callDurationText.setText("");
            }
        } else if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
            // Duration events show the indicator on the UI thread. The text is updated only while
            // CallStateHelper reports the call as connected; otherwise the previous text stays.
            runOnUiThread(() -> {
                runningCallIndicator.setVisibility(View.VISIBLE);
                if (CallStateHelper.isCallConnected()) {
                    callDurationText.setText(CallStateHelper.getCallDuration());
                }
            });
        } else if (eventType == CallEventType.CALL_END) {
            runOnUiThread(() -> {
                runningCallIndicator.setVisibility(View.GONE);
                callDurationText.setText("");
            });
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Call events are received only between onResume and onPause, so the indicator is not
        // updated while the screen is in the background.
        CallEventManager.instance.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        CallEventManager.instance.register(this);
        // On resume the indicator is resynced from CallStateHelper, because call events missed
        // while paused never reached onCallEvent.
        if (CallStateHelper.isCallActive()) {
            runningCallIndicator.setVisibility(View.VISIBLE);
        } else {
            runningCallIndicator.setVisibility(View.GONE);
            callDurationText.setText("");
        }
    }
}
