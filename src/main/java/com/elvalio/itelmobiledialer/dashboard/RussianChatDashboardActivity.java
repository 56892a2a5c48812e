package com.elvalio.itelmobiledialer.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import callstate.CallStateHolder;

import com.android.billingclient.api.a;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.ui2.account.editProfile.ProfileInfoUpdateActivityRussianChat;

import callevent.CallEventListener;
import callevent.CallEventManager;
import callevent.CallStatusEvent;

import java.util.LinkedHashMap;
import java.util.Locale;

import tabs.TabItem2;

import dashboardbase.BaseDashboardActivity;
import dashboardbase.RussianChatClickListener;
import dashboardbase.RussianChatUiUpdater;

import timber.log.Timber;

import calls.ActionClickListener;

import pager.DashboardPagerAdapter;

import contacts.ContactsFragment;

import chats.ChatsFragment;

import config.CurrencyConfig;

public final class RussianChatDashboardActivity extends BaseDashboardActivity implements CallEventListener {

    public TabItem2 chatsTab, callsTab, contactsTab;
    public TextView chatsBadge, callsBadge;

    // Views already looked up, by id
    public final LinkedHashMap<Integer, View> viewCache;

    public static final int initialValue = 0;

    /**
     * The cache is created in the constructor so it exists before onCreate uses
     * _$_findCachedViewById.
     */
    public RussianChatDashboardActivity() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the cached lookups, which then fill viewCache with
        // views from this layout.
        setContentView(R.layout.activity_dashboard_layout_russian_chat);

        setupToolbar();
        initViewPager();
        initTabs();
        initFab();

        ((LinearLayout) _$_findCachedViewById(R.id.runningCallIndicator)).setOnClickListener(new RussianChatClickListener(this, 1));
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
    public final void setupFab() {
        Timber.i("handleFab ++");

        fab = findViewById(R.id.fab);

        fab.setOnClickListener(new RussianChatClickListener(this, 0));
        Timber.i("handleFab --");
    }

    @Override
    public final void updateProfileViews() {
    }

    @Override
    public final void updateFab() {
        if (selectedTabPosition == BaseDashboardActivity.callsTabPosition) {
            fab.setImageResource(R.drawable.ic_dialpad);
            fab.setVisibility(View.GONE);
        } else if (selectedTabPosition == BaseDashboardActivity.chatsTabPosition) {
            fab.setImageResource(R.drawable.ic_chat);
            fab.setVisibility(View.VISIBLE);
        } else if (selectedTabPosition == BaseDashboardActivity.contactsTabPosition) {
            // On the contacts tab the button adds a contact. On the calls tab it stays hidden.
            fab.setImageResource(R.drawable.ic_add_contact);
            fab.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void initTabPositions() {
        BaseDashboardActivity.tabCount = 3;
        // Calls 0, contacts 1, chats 2, with chats selected first. These static positions are
        // shared with the other dashboards and must match the fragment order in setupPagerAdapter
        // and the call order in setupTabs.
        BaseDashboardActivity.callsTabPosition = 0;
        BaseDashboardActivity.contactsTabPosition = 1;
        BaseDashboardActivity.chatsTabPosition = 2;
        selectedTabPosition = 2;
    }




    @Override
    public final void setupExtras() {

    }

    @Override
    public final void setupPagerAdapter() {
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        // Position 0 belongs to the calls tab, so this fragment must stay first. Then come
        // contacts and chats.
        pagerAdapter.addFragment(new ActionClickListener());
        pagerAdapter.addFragment(ContactsFragment.newInstance());
        pagerAdapter.addFragment(new ChatsFragment());
    }

    @Override
    public final void setupTabViews() {

        TextView chatsLabel = chatsTab.customView.findViewById(R.id.tvTabLabel);
        // A missing label view is skipped. The contacts badge below is always hidden.
        if (chatsLabel != null) {
            chatsLabel.setText(getString(R.string.chats));
        }
        TextView callsLabel = callsTab.customView.findViewById(R.id.tvTabLabel);
        if (callsLabel != null) {
            callsLabel.setText(getString(R.string.calls));
        }
        TextView contactsLabel = contactsTab.customView.findViewById(R.id.tvTabLabel);
        if (contactsLabel != null) {
            contactsLabel.setText(getString(R.string.contacts));
        }

        chatsBadge = chatsTab.customView.findViewById(R.id.tvTabBadge);
        callsBadge = callsTab.customView.findViewById(R.id.tvTabBadge);
        TextView contactTabBadge = contactsTab.customView.findViewById(R.id.tvTabBadge);
        contactTabBadge.setVisibility(View.GONE);


    }

    @Override
    public final void setupTabs() {

        tabLayout = findViewById(R.id.tabLayout);

        callsTab =  tabLayout.k();
        callsTab.setCustomView(R.layout.badge_tab_layout);

        chatsTab = tabLayout.k();
        chatsTab.setCustomView(R.layout.badge_tab_layout);

        contactsTab = tabLayout.k();
        contactsTab.setCustomView(R.layout.badge_tab_layout);

        // This call order (calls, contacts, chats) is what must match initTabPositions, not the
        // order the tabs were created.
        tabLayout.b(callsTab);
        tabLayout.b(contactsTab);
        tabLayout.b(chatsTab);

        tabLayout.h();
        tabLayout.a(this);
    }

    @Override
    public final void selectCallsTab() {
        tabLayout.m(callsTab, true);
    }

    @Override
    public final void updateNotice(boolean hitLimit) {
        if (hitLimit) {
            if (notice != null && notice.isShown()) {
                notice.dismiss(3);
            }
        } else {
            if (notice != null && !notice.isShown()) {
                CurrencyConfig.showNotice(RussianChatDashboardActivity.this, notice);
            }
        }
    }

    @Override
    public final void updateBalanceViews() {
    }


    @Override
    public final void updateChatsBadge(int count) {
        if (count != initialValue) {
            chatsBadge.setVisibility(View.VISIBLE);
            chatsBadge.setText(String.valueOf(count));
        } else {
            chatsBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void updateCallsBadge(int count) {
        if (count != initialValue) {
            callsBadge.setVisibility(View.VISIBLE);
            callsBadge.setText(String.format(Locale.ENGLISH, "%d", count));
        } else {
            callsBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The listener is added here and removed in onPause, so call events reach this screen only
        // while it is resumed.
        CallEventManager.instance.addListener(this);
        // The running-call indicator shows only for an active call whose indicator is not hidden.
        // Otherwise it is hidden and its duration is cleared, so stale text never reappears.
        if (CallStateHolder.isCallActive() && !CallStateHolder.currentCall.indicatorHidden) {
            ((LinearLayout) _$_findCachedViewById(R.id.runningCallIndicator)).setVisibility(View.VISIBLE);

        } else {
            ((LinearLayout) _$_findCachedViewById(R.id.runningCallIndicator)).setVisibility(View.GONE);
            ((TextView) _$_findCachedViewById(R.id.tvCallDuration)).setText("");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        CallEventManager.instance.removeListener(this);

    }

    @Override
    public final void onCallEvent(CallEventType callEventType, a event) {
        CallStatusEvent eventInfo;
        if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {

            // Status events must carry a CallStatusEvent, or this cast throws.
            eventInfo = (CallStatusEvent) event;
            String callEndText = getString(R.string.call_end);
            // The status is compared, ignoring case, with the localized call_end string. A null
            // status leaves the indicator untouched.
            if (eventInfo.statusText != null && eventInfo.statusText.equalsIgnoreCase(callEndText)) {

                ((LinearLayout) _$_findCachedViewById(R.id.runningCallIndicator)).setVisibility(View.GONE);
                ((TextView) _$_findCachedViewById(R.id.tvCallDuration)).setText("");
            }

        } else if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {

            // These updates are posted with runOnUiThread so the view changes run on the main
            // thread.
            runOnUiThread(new RussianChatUiUpdater(this, 0));
        } else if (callEventType == CallEventType.CALL_END) {
            runOnUiThread(new RussianChatUiUpdater(this, 1));

        }
    }

    public final void onHamburgerClicked(View v) {

        Intent i = new Intent(this, ProfileInfoUpdateActivityRussianChat.class);
        startActivity(i);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    /**
     * Only non-null results are cached, so a missing id is looked up again on every call. Cached
     * views stay until _$_clearFindViewByIdCache runs.
     */
    @Override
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
}
