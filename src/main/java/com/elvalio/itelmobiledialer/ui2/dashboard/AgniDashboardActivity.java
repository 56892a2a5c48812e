/*
 * Drives a tabbed dashboard screen. It builds tabs and pager pages from the ordered
 * AppFlags2.multipleTab list, then sets the toolbar title, floating button, search menu and search
 * event for whichever page index currentPage holds. preparePagerAdapter and setupFragments walk
 * the same list in the same order, so each tab's position matches the page index stored in
 * callTabIndex, imTabIndex, contactTabIndex, recentTabIndex or settingsTabIndex. Badge counts
 * arrive through onPageOpened and onPageClosed and are written into badge views inside the tabs'
 * custom layouts. While resumed, the activity listens for call events to show or hide a
 * running-call indicator, and it hands its balance and registration views to the shared
 * BalanceDisplay.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import app.dashboard.DashboardActivity;
import app.dashboard.DashboardClickListener;
import app.dashboard.RCellProfileLogListener;
import app.settings.AppFlags2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.c_2;

import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.solnetro.base.data.api.RCellApi;
import com.solnetro.base.other.MissedCallCounter;
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.DashboardTab;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.SwitchRunnable;
import com.elvalio.itelmobiledialer.ui.fragment.more.BackgroundTaskRunner;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;

import balance.BalanceDisplay;

import java.lang.ref.WeakReference;
import java.util.Locale;

import timber.log.Timber;

import calllog.CallLogControllerFragment;

import pager.DashboardPagerAdapter;

import config.AppConfig;

/**
 * Fills in the hooks of DashboardActivity for this layout and receives call events as a
 * CallEventListener. Most page checks compare currentPage with the index fields set in
 * preparePagerAdapter.
 */
public class AgniDashboardActivity extends DashboardActivity implements CallEventListener {

    /** The tab the dashboard opens on when nothing asks for another. */
    public static final int DEFAULT_POSITION = 0;

    /**
     * All five are built in setupFragments whether or not they are added to the layout. Later code
     * reads their custom views without null checks.
     */
    public TabLayout.Tab contactTab, chatTab, callTab, dialpadTab, moreTab;
    /**
     * Icon views taken from each tab's custom layout in setupFragments, each given its own
     * selector drawable there.
     */
    public ImageView contactTabIcon, chatTabIcon, callTabIcon, dialpadTabIcon, moreTabIcon;
    /**
     * missedCallBadge and unseenMessageBadge are the tvTabBadge views of the call and chat tabs,
     * set in setupPreferences. callDurationText is cleared whenever the running-call indicator is
     * hidden.
     */
    public TextView missedCallBadge, unseenMessageBadge, callDurationText;

    /**
     * Made visible in onResume only if callStates reports an active call. It is hidden in onResume
     * otherwise, and also on a status event that matches call_end.
     */
    public View runningCallIndicator;

    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Swaps the icon of the search_button child of searchView. The null check leaves things
     * untouched when searchView has no such child.
     */
    @Override
    public final void changeSearchIcon() {
        Timber.i("changeSearchIcon ++");
        ImageView searchButton = searchView.findViewById(R.id.search_button);
        if (searchButton != null) {
            searchButton.setImageResource(R.drawable.ic_search);
        }
        Timber.i("changeSearchIcon --");
    }

    /**
     * Binds the floating button to searchButtonView and gives it its click handler.
     * refreshCallList relies on this field already being set.
     */
    @Override
    public final void setupTabs() {

        Timber.i("handleFab ++");
        searchButtonView = findViewById(R.id.fab);

        searchButtonView.setOnClickListener(new DashboardClickListener(this, 1));

        Timber.i("handleFab --");
    }

    /**
     * Picks the floating button icon from the current page: compose on the chat page and
     * add-contact on the contacts page, while the dialpad and more pages hide it. If currentPage
     * equals none of the five indices, the button keeps its previous state.
     */
    @Override
    public final void refreshCallList() {
        if(currentPage == callTabIndex){
            // Only on the call page does the FAB depend on fabType. Any mode other than the two
            // handled hides it.
            switch (AppFlags2.fabType)
            {
                case TO_CONTACT:
                    searchButtonView.setImageResource(R.drawable.ic_new_call_fab);
                    searchButtonView.setVisibility(View.VISIBLE);
                    break;
                case TO_DIAL_ACTIVITY:
                    searchButtonView.setImageResource(R.drawable.ic_dailpad_fab);
                    searchButtonView.setVisibility(View.VISIBLE);
                    break;
                default:
                    searchButtonView.setVisibility(View.GONE);
                    break;
            }
        }else if(currentPage == imTabIndex){
            searchButtonView.setImageResource(R.drawable.ic_compose_fab);
            searchButtonView.setVisibility(View.VISIBLE);
        }else if(currentPage == contactTabIndex){
            searchButtonView.setImageResource(R.drawable.ic_add_contact_fab);
            searchButtonView.setVisibility(View.VISIBLE);
        }else if(currentPage == recentTabIndex){
            searchButtonView.setVisibility(View.GONE);
        }else if(currentPage == settingsTabIndex){
            searchButtonView.setVisibility(View.GONE);
        }
    }

    /**
     * Only logs; no views are refreshed here.
     */
    @Override
    public final void refreshOnResume() {
        Timber.i("handleProfileView ");
    }

    /**
     * chatTab, callTab and contactTab must already be built by setupFragments, or these lookups
     * fail on null.
     */
    @Override
    public final void setupPreferences() {
        {// unseen message badge logic
            unseenMessageBadge = chatTab.getCustomView().findViewById(R.id.tvTabBadge);
        }

        {
            // missed call badge logic
            missedCallBadge = callTab.getCustomView().findViewById(R.id.tvTabBadge);
        }

        {
            // The contacts tab never shows a count, so its badge is hidden once here and no field
            // keeps a reference to it.
            contactTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
        }
    }

    /**
     * Sets searchMenuVisible per page and calls invalidateOptionsMenu so the menu is rebuilt with
     * the new flag. It is true on the call, chat and contacts pages and false on the dialpad and
     * more pages. A page matching no index leaves the flag as it was.
     */
    @Override
    public final void refreshUnseenBadges() {
        if (currentPage == imTabIndex) {
            searchMenuVisible = true;
            invalidateOptionsMenu();
        }
        if (currentPage == callTabIndex) {
            searchMenuVisible = true;
            invalidateOptionsMenu();
        }

        if (currentPage == recentTabIndex) {
            //dial pad
            searchMenuVisible = false;
            invalidateOptionsMenu();
        }
        if (currentPage == contactTabIndex) {
            searchMenuVisible = true;
            invalidateOptionsMenu();
        }

        if (currentPage == settingsTabIndex) {
            //setting
            searchMenuVisible = false;
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void setupFragments() {
        Timber.i("handleTabs ++");

        tabLayout = findViewById(R.id.tabLayout);

        // All five tabs get a badge layout even if multipleTab leaves some out, so the badge and icon
        // lookups below and in setupPreferences find a custom view for every tab.
        callTab = tabLayout.newTab();
        callTab.setCustomView(R.layout.badge_tab_layout_icon);

        chatTab = tabLayout.newTab();
        chatTab.setCustomView(R.layout.badge_tab_layout_icon);

        contactTab = tabLayout.newTab();
        contactTab.setCustomView(R.layout.badge_tab_layout_icon);

        dialpadTab = tabLayout.newTab();
        dialpadTab.setCustomView(R.layout.badge_tab_layout_icon);

        moreTab = tabLayout.newTab();
        moreTab.setCustomView(R.layout.badge_tab_layout_icon);

        // Tabs are added in list order. For a list of CHAT, CALL the chat tab lands at position 0
        // and the call tab at position 1.
        for (DashboardTab tab : AppFlags2.multipleTab) {
            switch (tab) {
                case CALL:
                    tabLayout.addTab(callTab);
                    break;
                case CHAT:
                    tabLayout.addTab(chatTab);
                    break;
                case CONTACT:
                    tabLayout.addTab(contactTab);
                    break;
                case DIALPAD:
                    tabLayout.addTab(dialpadTab);
                    break;
                case MORE:
                    tabLayout.addTab(moreTab);
                    break;
            }
        }

        // Titles are set on all five tabs, including any not added to the layout.
        if (AppFlags2.showTabTitles) {
            ((TextView) callTab.getCustomView().findViewById(R.id.tabText)).setText(R.string.call_log);
            ((TextView) contactTab.getCustomView().findViewById(R.id.tabText)).setText(R.string.contacts);
            ((TextView) dialpadTab.getCustomView().findViewById(R.id.tabText)).setText(R.string.dialPad);
            ((TextView) chatTab.getCustomView().findViewById(R.id.tabText)).setText(R.string.chats);
            ((TextView) moreTab.getCustomView().findViewById(R.id.tabText)).setText(R.string.more);
        }

        callTabIcon = callTab.getCustomView().findViewById(R.id.tabIcon);
        contactTabIcon = contactTab.getCustomView().findViewById(R.id.tabIcon);
        dialpadTabIcon = dialpadTab.getCustomView().findViewById(R.id.tabIcon);
        chatTabIcon = chatTab.getCustomView().findViewById(R.id.tabIcon);
        moreTabIcon = moreTab.getCustomView().findViewById(R.id.tabIcon);

        callTabIcon.setImageResource(R.drawable.tab_call_icon_selector);
        contactTabIcon.setImageResource(R.drawable.tab_contact_icon_selector);
        dialpadTabIcon.setImageResource(R.drawable.tab_dialpad_icon_selector);
        chatTabIcon.setImageResource(R.drawable.tab_message_icon_selector);
        moreTabIcon.setImageResource(R.drawable.tab_more_icon_selector);

        // Clearing first keeps this activity registered only once even if setupFragments runs
        // again, so a tab change is not handled twice.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
        Timber.i("handleTabs --");
    }

    @Override
    public final void refreshToolbar() {
        Timber.i("handleToolbar ++");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is cleared on both tvTitle and the action bar, so only the per-page text set
        // below appears.
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("");
        getSupportActionBar().setTitle("");

        // When c_2.k is set, the title gets a start padding; the dialpad and more branches below
        // take it back to zero.
        if (c_2.k)
            tvTitle.setPadding((int) getResources().getDimension(R.dimen.dashboardToolbarPaddingStart), 0, 0, 0);

        // Example: if singleTab contains only CALL, the balance and registration views show on the
        // call page and are hidden once another page is current.
        if (currentPage == callTabIndex) {
            // Balance and registration views are shown only if this page's tab is listed in
            // singleTab.
            setAccountViewsVisible(AppFlags2.singleTab.contains(DashboardTab.CALL));

            tvTitle.setText(getString(R.string.call_log));
        } else if (currentPage == imTabIndex) {
            setAccountViewsVisible(AppFlags2.singleTab.contains(DashboardTab.CHAT));

            tvTitle.setText(getString(R.string.chats));
        } else if (currentPage == contactTabIndex) {
            setAccountViewsVisible(AppFlags2.singleTab.contains(DashboardTab.CONTACT));

            tvTitle.setText(getString(R.string.contacts));
        } else if (currentPage == recentTabIndex) {
            setAccountViewsVisible(AppFlags2.singleTab.contains(DashboardTab.DIALPAD));

            tvTitle.setText(getString(R.string.dialPad));
            if (c_2.k) {
                tvTitle.setPadding(0, 0, 0, 0);
            }
        } else if (currentPage == settingsTabIndex) {
            setAccountViewsVisible(AppFlags2.singleTab.contains(DashboardTab.MORE));

            tvTitle.setText(getString(R.string.more));
            if (c_2.k) {
                tvTitle.setPadding(0, 0, 0, 0);
            }

        }

        // The logo follows c_2.j on every page, including when currentPage matches no index.
        if (c_2.j) {
            findViewById(R.id.logo).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.logo).setVisibility(View.GONE);
        }

        Timber.i("handleToolbar --");

    }

    /**
     * Creates a fresh adapter and adds one fragment per multipleTab entry, raising index by one
     * for each. Example: with CALL, CONTACT, MORE the indices become 0, 1 and 2, and a
     * dashboardTab of CONTACT sets currentPage to 1. A repeated entry would add a second fragment
     * and move that kind's index to the later position.
     */
    @Override
    public final void preparePagerAdapter() {
        Timber.i("preparePagerAdapter ++");
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());

        int index = 0;

        // Indices are handed out in multipleTab order, the same order setupFragments adds tabs, so
        // each page index matches its tab position. A tab missing from multipleTab never gets its
        // index set here. If dashboardTab is not in multipleTab, currentPage is left as it was.
        for (DashboardTab tab : AppFlags2.multipleTab) {
            switch (tab) {
                case CALL:
                    callTabIndex = index;
                    index++;

                    pagerAdapter.addFragment(new CallLogControllerFragment());

                    if (AppFlags2.dashboardTab == DashboardTab.CALL)
                        currentPage = callTabIndex;

                    break;

                case CHAT:
                    imTabIndex = index;
                    index++;

                    pagerAdapter.addFragment(com.bumptech.glide.c_2.i());

                    if (AppFlags2.dashboardTab == DashboardTab.CHAT)
                        currentPage = imTabIndex;

                    break;

                case CONTACT:
                    contactTabIndex = index;
                    index++;

                    // Contact and More pages are created anew like the others, and their static
                    // fields hold the ones of this dashboard.
                    ContactListFragment.instance = new ContactListFragment();
                    pagerAdapter.addFragment(ContactListFragment.instance);

                    if (AppFlags2.dashboardTab == DashboardTab.CONTACT)
                        currentPage = contactTabIndex;

                    break;

                case DIALPAD:
                    recentTabIndex = index;
                    index++;

                    pagerAdapter.addFragment(new DialpadFragment());

                    if (AppFlags2.dashboardTab == DashboardTab.DIALPAD)
                        currentPage = recentTabIndex;

                    break;

                case MORE:
                    settingsTabIndex = index;
                    index++;

                    MoreFragment.instance = new MoreFragment();
                    pagerAdapter.addFragment(MoreFragment.instance);

                    if (AppFlags2.dashboardTab == DashboardTab.MORE)
                        currentPage = settingsTabIndex;

                    break;
            }
        }

        Timber.i("preparePagerAdapter --");
    }

    @Override
    public final void updateSearchEvent() {
        // Cleared first so that pages without search, the dialpad and more pages, end with a null
        // event.
        this.searchEvent = null;
        if (currentPage == callTabIndex)
        {
            searchEvent = SearchEvent.CALL_SEARCH;
        }
        if (currentPage == imTabIndex)
        {
            searchEvent = SearchEvent.CHAT_SEARCH;
        }
        if (currentPage == contactTabIndex)
        {
            searchEvent = SearchEvent.CONTACT_SEARCH;
        }
    }

    @Override
    public final void setupNavigation() {
        Timber.i("setItemPosition ++");

        Timber.i("setItemPosition --");
    }

    /**
     * Switches pages by selecting the call tab, which notifies the tab listener added in
     * setupFragments.
     */
    @Override
    public final void startCall() {
        tabLayout.selectTab(callTab, true);
    }

    @Override
    public final void onDialerReady() {
        Timber.i("updateBalanceView ++");

        // Asks BalanceDisplay to redraw its balance views, which include the one registered in
        // onCreate.
        BalanceDisplay.INSTANCE.updateBalanceViews();

        Timber.i("updateBalanceView --");
    }

    @Override
    public final void updateRegistrationStatus(boolean registered) { // agni dashboard
        // The superclass handles the status first, then the same flag is passed to BalanceDisplay.
        super.updateRegistrationStatus(registered);

        Timber.d("updateRegistrationStatus: %s", registered);
        BalanceDisplay.INSTANCE.setRegistered(registered);
    }

    /**
     * The index argument is used as the unseen message count. A count of 0 hides the chat badge
     * and any other value shows it, so 4 shows "4". Formatting %d with the default locale writes
     * the number in that locale's digits.
     */
    @Override
    public final void onPageOpened(int index) {
        Timber.i("updateUnseenMessageCountView ++");
        if (index != 0) {
            unseenMessageBadge.setVisibility(View.VISIBLE);
            unseenMessageBadge.setText(String.format(Locale.getDefault(), "%d", index));
        } else {
            unseenMessageBadge.setVisibility(View.GONE);
        }
        Timber.i("updateUnseenMessageCountView --");
    }

    /**
     * The index argument is the missed call count. When the badge is not visible and the call page
     * is current, the badge stays invisible, the stored missed call count is cleared, and the
     * method returns before its closing log. Otherwise a count of 7 shows "7" and 0 hides the
     * badge. INVISIBLE, unlike GONE, keeps the badge's space in the tab layout.
     */
    @Override
    public final void onPageClosed(int index) {
        Timber.i("updateUnseenMissedCallCountView ++");
        if ((missedCallBadge.getVisibility() != View.VISIBLE) && (currentPage == DashboardActivity.callTabIndex)) {
            missedCallBadge.setVisibility(View.INVISIBLE);
            MissedCallCounter.clearCount();
            return;
        } else if (index != 0) {
            missedCallBadge.setVisibility(View.VISIBLE);
            missedCallBadge.setText(String.format(Locale.getDefault(), "%d", index));
        } else {
            missedCallBadge.setVisibility(View.INVISIBLE);
        }
        Timber.i("updateUnseenMissedCallCountView --");
    }

    /**
     * Looks the views up on each call and skips any the layout lacks, since findViewById returns
     * null for them. GONE also frees their layout space.
     */
    public final void setAccountViewsVisible(boolean accountViewsVisible) {
        View balanceTextView = findViewById(R.id.tvBalance);
        if (balanceTextView != null) {
            balanceTextView.setVisibility(accountViewsVisible ? View.VISIBLE : View.GONE);
        }

        View registrationImageView = findViewById(R.id.registration_icon);
        if (registrationImageView != null) {
            registrationImageView.setVisibility(accountViewsVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before the findViewById lookups below, which read views from this layout.
        setContentView(R.layout.activity_dashboard_layout_agni);

        prepareDashboard();
        responseNotificationIntent();
        checkIfDataFromOtherAppAvailable();

        invalidateOptionsMenu();
        runningCallIndicator = findViewById(R.id.runningCallIndicator);
        callDurationText = findViewById(R.id.tvCallDuration);
        runningCallIndicator.setOnClickListener(new DashboardClickListener(this, 0));

        if (findViewById(R.id.tvBalance) != null) {
            BalanceDisplay.INSTANCE.registerBalanceView((TextView) findViewById(R.id.tvBalance));
        }
        if (findViewById(R.id.registration_icon) != null) {
            ImageView registrationIcon = findViewById(R.id.registration_icon);
            if (registrationIcon != null) {
                // A weak reference lets the shared list hold the icon without keeping it alive
                // after this activity's views are gone. The icon is set at once from the current
                // registered flag so that it shows the right state before any update.
                BalanceDisplay.registrationViews.add(new WeakReference<>(registrationIcon));
                registrationIcon.setImageResource(BalanceDisplay.registered ? R.drawable.ic_registered : R.drawable.ic_unregisterred);
            }
        }

        // Only the RCELL dialer variant requests a profile, with RCellProfileLogListener receiving
        // the result.
        if (AppConfig.dialerVariant == DialerService.DialerVariant.RCELL) {
            RCellApi.profileRequest(new RCellProfileLogListener());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Removing the listener here pairs with adding it in onResume, so call events reach this
        // activity only while it is resumed.
        AbsCallEventHook callEventHook = this.callEventHook;
        if (callEventHook != null) {
            callEventHook.removeListener(this);
        }
    }
    @Override
    public final void onResume() {
        super.onResume();

        final AbsCallEventHook callEventHook = this.callEventHook;
        if (callEventHook != null) {
            callEventHook.addListener(this);
        }

        // Events that arrived while paused are not replayed, so the indicator is set from the call
        // state itself. It is visible with an active call; otherwise it is hidden and the duration
        // text is cleared. A null callStates counts as no call.
        final AbsCallStates callStates = this.callStates;
        if (callStates != null && callStates.getHasActiveCall()) {
            runningCallIndicator.setVisibility(View.VISIBLE);
        } else {
            runningCallIndicator.setVisibility(View.GONE);
            callDurationText.setText("");
        }
    }

    /**
     * Every view change goes through runOnUiThread, so it runs on the main thread whatever thread
     * delivers the event.
     */
    @Override
    public final void performOnEvent(CallEventType type, CallEventData data) {
        Timber.d("called.........%s", type);
        if (type == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            // For this event type, data is cast to CallEventStatusData. The status is compared
            // case-insensitively with the localized call_end string, and only a match hides the
            // indicator and clears the duration.
            if (((CallEventStatusData) data).getStatus().equalsIgnoreCase(getString(R.string.call_end))) {
                runOnUiThread(() -> {
                    runningCallIndicator.setVisibility(View.GONE);
                    callDurationText.setText("");
                });
            }
        } else if (type == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
            runOnUiThread(new SwitchRunnable(6, this, data));
        } else if (type == CallEventType.CALL_END) {
            runOnUiThread(new BackgroundTaskRunner(this, 6));
        }
    }
}
