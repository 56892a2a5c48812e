/*
 * Builds a three-tab dashboard without a navigation drawer, with tabs in the order calls 0,
 * contacts 1, chats 2, and it opens on chats. A running-call indicator strip is shown or hidden
 * from call state in onResume. While the activity is between onResume and onPause it is registered
 * on callEventHook, and call events then update the strip on the UI thread. The strip's views are
 * found through a small id-keyed cache that stores each view after its first successful lookup.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import callstate.CallStateHolder;

import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.ui2.account.editProfile.ProfileInfoUpdateActivityRussianChat;


import java.util.LinkedHashMap;
import java.util.Locale;


import app.dashboard.DashboardActivity;
import app.dashboard.DashboardClickListener;

import dashboardsupport.CallIndicatorUpdater;

import timber.log.Timber;

import calllog.CallLogControllerFragment;

import pager.DashboardPagerAdapter;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;

import com.solnetro.base.im.chatList.ChatListFragment;

import currency.DashboardPanelHelpers;

public final class RussianChatDashboardActivity extends DashboardActivity implements CallEventListener {

    public TabLayout.Tab chatsTab, callsTab, contactsTab;
    public TextView chatsBadge, callsBadge;

    // Views already looked up, by id
    public final LinkedHashMap<Integer, View> viewCache;

    /**
     * Count value at which a tab badge is hidden.
     */
    public static final int initialValue = 0;

    public RussianChatDashboardActivity() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    /**
     * The layout is inflated before the tab setup and before the running-call indicator's click
     * listener is attached last, so the cached lookup can find that view.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_russian_chat);

        setupToolbar();
        initViewPager();
        initTabs();
        setupTabs();

        ((LinearLayout) _$_findCachedViewById(R.id.runningCallIndicator)).setOnClickListener(new DashboardClickListener(this, 0));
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
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void setupTabs() {
        Timber.i("handleFab ++");

        searchButtonView = findViewById(R.id.fab);

        searchButtonView.setOnClickListener(new DashboardClickListener(this, 1));
        Timber.i("handleFab --");
    }

    @Override
    public final void refreshOnResume() {
    }

    /**
     * Same switch as the other dashboards, except the contacts page shows the add-contact icon; if
     * no index matches, the button is left unchanged.
     */
    @Override
    public final void refreshCallList() {
        if (currentPage == DashboardActivity.callTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_dialpad);
            searchButtonView.setVisibility(View.GONE);
        } else if (currentPage == DashboardActivity.imTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_chat);
            searchButtonView.setVisibility(View.VISIBLE);
        } else if (currentPage == DashboardActivity.contactTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_add_contact);
            searchButtonView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Overwrites the shared static tab indices with calls 0, contacts 1, chats 2; currentPage 2
     * opens the screen on the chats tab.
     */
    @Override
    public final void setupNavigation() {
        DashboardActivity.TAB_COUNT = 3;
        DashboardActivity.callTabIndex = 0;
        DashboardActivity.contactTabIndex = 1;
        DashboardActivity.imTabIndex = 2;
        currentPage = 2;
    }




    @Override
    public final void onExtraSetup() {

    }

    /**
     * The page order must match setupNavigation and the addTab order in setupFragments: calls,
     * contacts, chats.
     */
    @Override
    public final void preparePagerAdapter() {
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new CallLogControllerFragment());
        pagerAdapter.addFragment(new ContactListFragment());
        pagerAdapter.addFragment(new ChatListFragment());
    }

    /**
     * Each tab label is set only if tvTabLabel is present in that tab's custom view; the contacts
     * badge is hidden and the other two badges are kept for the count callbacks.
     */
    @Override
    public final void setupPreferences() {

        TextView chatsLabel = chatsTab.getCustomView().findViewById(R.id.tvTabLabel);
        if (chatsLabel != null) {
            chatsLabel.setText(getString(R.string.chats));
        }
        TextView callsLabel = callsTab.getCustomView().findViewById(R.id.tvTabLabel);
        if (callsLabel != null) {
            callsLabel.setText(getString(R.string.calls));
        }
        TextView contactsLabel = contactsTab.getCustomView().findViewById(R.id.tvTabLabel);
        if (contactsLabel != null) {
            contactsLabel.setText(getString(R.string.contacts));
        }

        chatsBadge = chatsTab.getCustomView().findViewById(R.id.tvTabBadge);
        callsBadge = callsTab.getCustomView().findViewById(R.id.tvTabBadge);
        TextView contactTabBadge = contactsTab.getCustomView().findViewById(R.id.tvTabBadge);
        contactTabBadge.setVisibility(View.GONE);


    }

    /**
     * Tab positions follow the addTab order, not the creation order, which gives calls 0, contacts
     * 1, chats 2.
     */
    @Override
    public final void setupFragments() {

        tabLayout = findViewById(R.id.tabLayout);

        callsTab =  tabLayout.newTab();
        callsTab.setCustomView(R.layout.badge_tab_layout);

        chatsTab = tabLayout.newTab();
        chatsTab.setCustomView(R.layout.badge_tab_layout);

        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout);

        tabLayout.addTab(callsTab);
        tabLayout.addTab(contactsTab);
        tabLayout.addTab(chatsTab);

        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public final void startCall() {
        tabLayout.selectTab(callsTab, true);
    }

    @Override
    public final void setDrawerOpen(boolean hitLimit) {
        if (hitLimit) {
            if (drawer != null && drawer.isOpen()) {
                drawer.closeDrawer(3);
            }
        } else {
            if (drawer != null && !drawer.isOpen()) {
                DashboardPanelHelpers.setupDrawer(RussianChatDashboardActivity.this, drawer);
            }
        }
    }

    @Override
    public final void onDialerReady() {
    }


    /**
     * A count of 0 hides the chats badge with GONE; any other value shows it as decimal text.
     */
    @Override
    public final void onPageOpened(int count) {
        if (count != initialValue) {
            chatsBadge.setVisibility(View.VISIBLE);
            chatsBadge.setText(String.valueOf(count));
        } else {
            chatsBadge.setVisibility(View.GONE);
        }
    }

    /**
     * A count of 0 makes the calls badge INVISIBLE, so it keeps its layout space; other values are
     * printed with English digits.
     */
    @Override
    public final void onPageClosed(int count) {
        if (count != initialValue) {
            callsBadge.setVisibility(View.VISIBLE);
            callsBadge.setText(String.format(Locale.ENGLISH, "%d", count));
        } else {
            callsBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Registers for call events while in the foreground. The strip shows only when a call is
     * active and its indicator is not hidden; && stops currentCall being read when no call is
     * active, and otherwise the strip is hidden and its duration text cleared.
     */
    @Override
    public final void onResume() {
        super.onResume();
        callEventHook.addListener(this);
        if (CallStateHolder.isCallActive() && !CallStateHolder.currentCall.indicatorHidden) {
            ((LinearLayout) _$_findCachedViewById(R.id.runningCallIndicator)).setVisibility(View.VISIBLE);

        } else {
            ((LinearLayout) _$_findCachedViewById(R.id.runningCallIndicator)).setVisibility(View.GONE);
            ((TextView) _$_findCachedViewById(R.id.tvCallDuration)).setText("");
        }
    }

    /**
     * Removes the listener added in onResume, so no call events reach this activity while it is
     * paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        callEventHook.removeListener(this);

    }

    /**
     * Handles three event types and ignores the rest. A status event hides the strip only when its
     * status equals the localized call_end text, ignoring case, and a null status is skipped.
     * Duration and CALL_END events go to CallIndicatorUpdater with modes 0 and 1. Each view change
     * goes through runOnUiThread, which runs at once on the main thread and posts to it from any
     * other thread.
     */
    @Override
    public final void performOnEvent(CallEventType callEventType, CallEventData event) {
        CallEventStatusData eventInfo;
        if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {

            eventInfo = (CallEventStatusData) event;
            String callEndText = getString(R.string.call_end);
            if (eventInfo.getStatus() != null && eventInfo.getStatus().equalsIgnoreCase(callEndText)) {

                runOnUiThread(() -> {
                    ((LinearLayout) _$_findCachedViewById(R.id.runningCallIndicator)).setVisibility(View.GONE);
                    ((TextView) _$_findCachedViewById(R.id.tvCallDuration)).setText("");
                });
            }

        } else if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {

            runOnUiThread(new CallIndicatorUpdater(this, 0, event));
        } else if (callEventType == CallEventType.CALL_END) {
            runOnUiThread(new CallIndicatorUpdater(this, 1, event));

        }
    }

    /**
     * Opens the profile update screen; the passed view is not used.
     */
    public final void onHamburgerClicked(View v) {

        Intent i = new Intent(this, ProfileInfoUpdateActivityRussianChat.class);
        startActivity(i);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empties the cache, so the next lookup for each id goes back to findViewById.
     */
    public final void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    /**
     * For example, the first request for runningCallIndicator misses, calls findViewById and
     * stores the result, and later requests return the stored view. A null result is not stored,
     * so a missing view is looked up again on every call.
     */
    public final View _$_findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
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
