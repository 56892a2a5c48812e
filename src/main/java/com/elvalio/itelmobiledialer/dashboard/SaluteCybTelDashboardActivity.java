/*
 * Builds a tabbed dashboard from a navigation drawer, a tab bar and a pager of fragments chosen by
 * AppFlags2.multipleTab, then keeps the drawer header, tab badges and a running-call bar in step
 * with stored preferences and call events. preparePagerAdapter writes each page's position into
 * the static DashboardActivity tab indices, and setupNavigation, startCall, onPageClosed and
 * refreshCallList read them back. Views are fetched once into fields (drawer header in onCreate,
 * tab badges in setupPreferences), and later methods throw if they run first. Call events arrive
 * only between onResume and onPause, and their UI work is handed to runOnUiThread.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.camera.camera2.internal.t_2;
import androidx.core.view.g1_2;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import callstate.CallStateHolder;

import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventDurationData;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.DashboardTab;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;

import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;

import app.settings.AppFlags2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import app.dashboard.DashboardActivity;
import app.databinding.ActivityDashboardLayoutSaluteBinding;
import dashboardcore.DashboardClickListener;
import dashboardcore.DashboardRunnable;
import dashboardcore.DashboardTabSwitchMap;

import kotlin.jvm.internal.Intrinsics;

import drawer.DrawerMenuHelper;

import pager.DashboardPagerAdapter;

import config.AppConfig;

import com.solnetro.base.im.chatList.ChatListFragment;

import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;

import insets.InsetsListener;

import tasks.ExecutorTask;

import calllog.CallLogControllerFragment;

import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.SwitchRunnable;

public final class SaluteCybTelDashboardActivity extends DashboardActivity implements NavigationView.OnNavigationItemSelectedListener, CallEventListener {
    /** The views of the layout that other code reads, among them the running call's info bar. */
    public ActivityDashboardLayoutSaluteBinding binding;

    /**
     * Created in setupFragments and given the badge_tab_layout view there; setupPreferences needs
     * them and throws if they are still null.
     */
    public TabLayout.Tab callsTab;
    public TabLayout.Tab messageTab;
    public TabLayout.Tab contactsTab;
    /**
     * Badge views taken from the tab views in setupPreferences; onPageOpened writes the chat count
     * and onPageClosed the recent count.
     */
    public TextView tvRecentBadge;
    public TextView tvMessageBadge;
    /**
     * Drawer header views, looked up in onCreate from the NavigationView's first header view and
     * filled by refreshOnResume and onDialerReady.
     */
    public TextView tvName;
    public TextView tvEmailAddress;
    public TextView tvBalance;
    public ImageView ivProfileImage;
    public static final int initialTabIndex = 0;
    /** This dashboard's request code for the results of screens it starts (none in use here). */
    public static final int REQUEST_CODE = 601;
    /** Set to its fixed value with the other tab indices in setupNavigation. */
    public static int DEFAULT_TAB_INDEX;

    @Override
    public final void setupNavigation() {
        int position;
        DEFAULT_TAB_INDEX = 3;
        DashboardActivity.callTabIndex = 1;
        DashboardActivity.imTabIndex = 0;
        DashboardActivity.contactTabIndex = 2;
        DashboardTab startTab = AppFlags2.dashboardTab;

        // A null selectedTab maps to -1, which throws NoWhenBranchMatchedException. So
        // AppFlags2.dashboardTab must be non-null and one of the five mapped tabs before this
        // runs.
        switch (startTab == null ? -1 : DashboardTabSwitchMap.CASE_NUMBERS[startTab.ordinal()]) {
            case 1:
                position = DashboardActivity.callTabIndex;
                break;
            case 2:
                position = DashboardActivity.contactTabIndex;
                break;
            case 3:
                position = DashboardActivity.imTabIndex;
                break;
            case 4:
                position = DashboardActivity.settingsTabIndex;
                break;
            case 5:
                position = DashboardActivity.recentTabIndex;
                break;
            default: throw new NoWhenBranchMatchedException();
        }
        // currentPage is the page that onPageClosed and refreshCallList compare against the tab
        // indices.
        this.currentPage = position;
    }

    @Override
    public final void setupFragments() {
        // Builds the tab bar. The tabs must exist before setupPreferences labels them.
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // badge_tab_layout holds the tvTabLabel and tvTabBadge views that setupPreferences looks
        // up in each tab.
        this.callsTab = tabLayout.newTab();
        // Setup tabs
        this.callsTab.setCustomView(R.layout.badge_tab_layout);

        this.messageTab = tabLayout.newTab();
        this.messageTab.setCustomView(R.layout.badge_tab_layout);

        this.contactsTab = tabLayout.newTab();
        this.contactsTab.setCustomView(R.layout.badge_tab_layout);
        tabLayout.newTab().setCustomView(R.layout.badge_tab_layout);
        tabLayout.newTab().setCustomView(R.layout.badge_tab_layout);


        // Tabs are added in multipleTab order; the cast fails with ClassCastException if the list
        // is not an ArrayList. Only cases 1 to 3 add a tab; entries mapped to 4 or 5, and null
        // entries (mapped to -1), add none here, though preparePagerAdapter gives 4 and 5 a page.
        // The second argument selects the tab as it is added when it matches
        // AppFlags2.dashboardTab.
        for (DashboardTab tab : (ArrayList<DashboardTab>) AppFlags2.multipleTab) {
            switch (tab == null ? -1 : DashboardTabSwitchMap.CASE_NUMBERS[tab.ordinal()]) {
                case 1:
                    tabLayout.addTab(callsTab, AppFlags2.dashboardTab == DashboardTab.CALL);
                    break;
                case 2:
                    tabLayout.addTab(contactsTab, AppFlags2.dashboardTab == DashboardTab.CONTACT);
                    break;
                case 3:
                    tabLayout.addTab(messageTab, AppFlags2.dashboardTab == DashboardTab.CHAT);
                    break;
            }
        }

        // Clearing first keeps this activity registered once, so a repeat call does not deliver
        // each tab change twice.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding wraps the content view and before any lookup
        // below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_salute);
        binding = new ActivityDashboardLayoutSaluteBinding(findViewById(android.R.id.content));
        setupToolbar();

        // The toggle needs the toolbar from setupToolbar. As a drawer listener it follows the
        // drawer's slide, and syncState matches its icon to the current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, (DrawerLayout) _$_findCachedViewById(R.id.drawerLayout),
                        toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toolbar's navigation click goes to DashboardClickListener with code 1, replacing the
        // toggle's handler set just above.
        toolbar.setNavigationOnClickListener(new DashboardClickListener(this, 1));
        ((DrawerLayout) _$_findCachedViewById(R.id.drawerLayout)).addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        ((NavigationView) _$_findCachedViewById(R.id.navigationView)).setNavigationItemSelectedListener(this);
        // getHeaderView(0) needs the drawer to have a header; each lookup repeats it rather than
        // keeping the view.
        View findViewById = ((NavigationView) _$_findCachedViewById(R.id.navigationView)).getHeaderView(0).findViewById(R.id.tvName);
        this.tvName = (TextView) findViewById;
        View findViewById2 = ((NavigationView) _$_findCachedViewById(R.id.navigationView)).getHeaderView(0).findViewById(R.id.tvBalance);
        this.tvBalance = (TextView) findViewById2;
        View findViewById3 = ((NavigationView) _$_findCachedViewById(R.id.navigationView)).getHeaderView(0).findViewById(R.id.ivProfileImage);
        this.ivProfileImage = (ImageView) findViewById3;
        View findViewById4 = ((NavigationView) _$_findCachedViewById(R.id.navigationView)).getHeaderView(0).findViewById(R.id.tvEmailAddress);
        this.tvEmailAddress = (TextView) findViewById4;
        View findViewById5 = ((NavigationView) _$_findCachedViewById(R.id.navigationView)).getHeaderView(0).findViewById(R.id.llProfile);
        View findViewById6 = ((NavigationView) _$_findCachedViewById(R.id.navigationView)).getHeaderView(0).findViewById(R.id.ivAddBalance);
        ((ImageView) findViewById6).setOnClickListener(new DashboardClickListener(this, 2));
        findViewById5.setOnClickListener(new DashboardClickListener(this, 3));

        WeakHashMap viewCompatState = g1_2.a;
        // Window insets applied to the drawer header go to InsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(((NavigationView) _$_findCachedViewById(R.id.navigationView)).getHeaderView(0),
                new InsetsListener(16));

        // The menu is prepared before the drawer can be opened and an item picked in
        // onNavigationItemSelected.
        DrawerMenuHelper.prepareMenu(((NavigationView) _$_findCachedViewById(R.id.navigationView)).getMenu());
        // setupTabs binds the floating button before the pager and tabs are built;
        // handleIntentData runs after all views are in place.
        setupTabs();
        initViewPager();
        initTabs();
        invalidateOptionsMenu();
        handleIntentData();
        ((LinearLayout) _$_findCachedViewById(R.id.runningCallIndicator)).setOnClickListener(new DashboardClickListener(this, 0));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent makes getIntent return the new intent, so handleIntentData reads it rather
        // than the one that first started the activity.
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntentData();
    }

    /**
     * Reads a content URI passed as intent data: only the first row's DATA1 and DATA2 columns are
     * used, and they go with this activity to a task run by Executor.ex. With no data it returns
     * at once; a null cursor throws from checkNotNull, and a missing column throws from
     * getColumnIndexOrThrow.
     */
    public final void handleIntentData() {
        Uri intentData = getIntent().getData();
        if (getIntent().getData() == null) {
            return;
        }
        Cursor cursor = getContentResolver().query(intentData, null, null, null, null);
        Intrinsics.checkNotNull(cursor);
        if (cursor.moveToNext()) {
            String str = cursor.getString(cursor.getColumnIndexOrThrow("DATA1"));
            String[] strArr = {str};
            String strArr2 = cursor.getString(cursor.getColumnIndexOrThrow("DATA2"));
            Executor.ex(new t_2(new String[1], strArr, strArr2, this, 16));
        }
        // The cursor is closed whether or not a row was read.
        cursor.close();
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // DrawerMenuHelper decides the action by item id; the drawers close afterwards whatever
        // the item was.
        DrawerMenuHelper.handleItem(item.getItemId(), this);
        ((DrawerLayout) _$_findCachedViewById(R.id.drawerLayout)).closeDrawers();
        // Returning true tells NavigationView to show the item as selected.
        return true;
    }

    public final void clearAllContacts(View view) {
        // The View parameter matches the signature Android needs for a layout click handler; a
        // null view throws.
        Intrinsics.checkNotNullParameter(view, "view");
        Executor.ex(new ExecutorTask(24));
    }

    @Override
    public final void onDialerReady() {
        // Shows the balance as currency, a space, then amount, so "USD" and "5.00" give "USD
        // 5.00". Throws if tvBalance was not set in onCreate.
        TextView textView = tvBalance;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvBalance");
            throw null;
        }
        textView.setText(PreferenceDataManager.getCurrency() + " " + PreferenceDataManager.getBalance());
    }

    @Override
    public final void refreshOnResume() {
        String fullName = PreferenceDataManager.getFullName();
        Intrinsics.checkNotNullExpressionValue(fullName, "getFullName()");
        // The trimmed name is used only to test for emptiness; the untrimmed name is what gets
        // shown. A name of only spaces trims to "" and shows name_not_set_yet.
        final String trim = StringsKt.trim(fullName).toString();
        if (!TextUtils.isEmpty(trim)) {
            TextView textView = tvName;
            if (textView != null) {
                textView.setText(PreferenceDataManager.getFullName());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvName");
                throw null;
            }
        } else {
            TextView textView2 = tvName;
            if (textView2 != null) {
                textView2.setText(Supplier.getString(R.string.name_not_set_yet));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvName");
                throw null;
            }
        }

        TextView textView3 = tvEmailAddress;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvEmailAddress");
            throw null;
        }
        textView3.setText(PreferenceDataManager.getEmail());
        String email = PreferenceDataManager.getEmail();
        Intrinsics.checkNotNullExpressionValue(email, "getEmail()");
        // An empty email is replaced by the user name, so the line is never left blank when a user
        // name exists.
        if (email.length() == 0) {
            TextView textView4 = tvEmailAddress;
            if (textView4 != null) {
                textView4.setText(PreferenceDataManager.getUserName());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvEmailAddress");
                throw null;
            }

        } else {
            TextView textView5 = tvEmailAddress;
            if (textView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvEmailAddress");
                throw null;
            }
            textView5.setVisibility(View.VISIBLE);
        }

        // For the SALUTE variant the email line is hidden whatever text it got above.
        if (AppConfig.dialerVariant == DialerService.DialerVariant.SALUTE) {
            TextView textView6 = tvEmailAddress;
            if (textView6 != null) {
                textView6.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvEmailAddress");
                throw null;
            }
        }

        String profilePicturePath = PreferenceDataManager.getProfilePicturePath();
        if (ivProfileImage != null) {
            // Falls back to the person drawable if loading the stored picture path throws.
            ImageUtil.setImageButDefaultOnException(this, profilePicturePath, ivProfileImage, R.drawable.person);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivProfileImage");
            throw null;
        }
    }

    @Override
    public final void showNoInternetAlert(boolean isLoggedIn) {
        // Connection is checked first, so when offline the banner says no_internet whatever
        // isLoggedIn is. Online but not logged in shows connecting; only online and logged in
        // hides it.
        if (!Util.hasConnection(this)) {
            ((TextView) _$_findCachedViewById(R.id.noInternet)).setText(getString(R.string.no_internet));
            ((TextView) _$_findCachedViewById(R.id.noInternet)).setVisibility(View.VISIBLE);
        } else if (!isLoggedIn) {
            ((TextView) _$_findCachedViewById(R.id.noInternet)).setText(getString(R.string.connecting));
            ((TextView) _$_findCachedViewById(R.id.noInternet)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) _$_findCachedViewById(R.id.noInternet)).setVisibility(View.GONE);
        }
    }

    @Override
    public final void setupPreferences() {
        // Needs setupFragments to have run first: each tab field throws if unset, and each custom
        // view must exist or checkNotNull throws.
        TabLayout.Tab tabItem2 = this.messageTab;
        if (tabItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageTab");
            throw null;
        }
        View customView = tabItem2.getCustomView();
        Intrinsics.checkNotNull(customView);
        ((TextView) customView.findViewById(R.id.tvTabLabel)).setText(getString(R.string.chats));
        TabLayout.Tab tabItem22 = this.callsTab;
        if (tabItem22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callsTab");
            throw null;
        }
        View customView2 = tabItem22.getCustomView();
        Intrinsics.checkNotNull(customView2);
        ((TextView) customView2.findViewById(R.id.tvTabLabel)).setText(getString(R.string.calls));
        TabLayout.Tab tabItem23 = this.contactsTab;
        if (tabItem23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contactsTab");
            throw null;
        }
        View customView3 = tabItem23.getCustomView();
        Intrinsics.checkNotNull(customView3);
        ((TextView) customView3.findViewById(R.id.tvTabLabel)).setText(getString(R.string.contacts));
        TabLayout.Tab tabItem24 = this.messageTab;
        if (tabItem24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageTab");
            throw null;
        }
        View customView4 = tabItem24.getCustomView();
        Intrinsics.checkNotNull(customView4);
        // The chat and calls badge views are kept for onPageOpened and onPageClosed; the contacts
        // badge is hidden and never kept.
        View findViewById = customView4.findViewById(R.id.tvTabBadge);
        Intrinsics.checkNotNullExpressionValue(findViewById, "messageTab.customView!!.…ViewById(R.id.tvTabBadge)");
        this.tvMessageBadge = (TextView) findViewById;
        TabLayout.Tab tabItem25 = this.callsTab;
        if (tabItem25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callsTab");
            throw null;
        }
        View customView5 = tabItem25.getCustomView();
        Intrinsics.checkNotNull(customView5);
        View findViewById2 = customView5.findViewById(R.id.tvTabBadge);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "callsTab.customView!!.fi…ViewById(R.id.tvTabBadge)");
        this.tvRecentBadge = (TextView) findViewById2;
        TabLayout.Tab tabItem26 = this.contactsTab;
        if (tabItem26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contactsTab");
            throw null;
        }
        View customView6 = tabItem26.getCustomView();
        Intrinsics.checkNotNull(customView6);
        customView6.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
    }

    @Override
    public final void onPageOpened(int messageCount) {
        // Writes the count into the chat badge and hides the badge at zero, so 3 shows "3" and 0
        // shows nothing.
        TextView textView = this.tvMessageBadge;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMessageBadge");
            throw null;
        } else {
            textView.setText(String.valueOf(messageCount));
            if (messageCount == 0) {
                TextView textView2 = this.tvMessageBadge;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMessageBadge");
                    throw null;
                }
                textView2.setVisibility(View.GONE);
            } else {
                TextView textView3 = this.tvMessageBadge;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMessageBadge");
                    throw null;
                }
                textView3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onPageClosed(int recentCount) {
        // On the calls page the recent badge is hidden whatever recentCount is; elsewhere it shows
        // the count, hidden at zero.
        if (this.currentPage == DashboardActivity.callTabIndex) {
            TextView textView = this.tvRecentBadge;
            if (textView != null) {
                textView.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvRecentBadge");
                throw null;
            }
        }
        TextView textView2 = this.tvRecentBadge;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvRecentBadge");
            throw null;
        } else {
            textView2.setText(String.valueOf(recentCount));
            if (recentCount == 0) {
                TextView textView3 = this.tvRecentBadge;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRecentBadge");
                    throw null;
                }
                textView3.setVisibility(View.GONE);
            } else {
                TextView textView4 = this.tvRecentBadge;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRecentBadge");
                    throw null;
                }
                textView4.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AbsCallEventHook callEventSource = callEventHook;
        // Paired with removeListener in onPause, so call events reach this activity only while it
        // is in the foreground.
        callEventHook.addListener(this);

        // Sets the bar from the current call state, since events missed while paused could not
        // update it. Without a call the duration text is cleared so a later call does not show an
        // old value.
        if (CallStateHolder.isCallActive()) {
            ((LinearLayout) _$_findCachedViewById(R.id.runningCallIndicator)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) _$_findCachedViewById(R.id.runningCallIndicator)).setVisibility(View.GONE);
            ((TextView) _$_findCachedViewById(R.id.tvCallDuration)).setText("");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        AbsCallEventHook callEventSource = callEventHook;
        callEventHook.removeListener(this);
    }

    @Override
    public final void refreshCallList() {
        // Picks the floating button's icon for the page. Pages other than calls, chat and contacts
        // keep whatever icon was set before.
        int i = this.currentPage;
        if (i == DashboardActivity.callTabIndex) {
            this.searchButtonView.setImageResource(R.drawable.ic_dialpad);
        } else if (i == DashboardActivity.imTabIndex) {
            this.searchButtonView.setImageResource(R.drawable.ic_compose);
        } else if (i == DashboardActivity.contactTabIndex) {
            this.searchButtonView.setImageResource(R.drawable.ic_add_contact);
        }
    }

    @Override
    public final void performOnEvent(CallEventType eventType, CallEventData mInAppMessageHandler) {
        // Work for each event goes through runOnUiThread, which runs it on the main thread and
        // posts it when the event comes from another thread. Event types not matched here are
        // ignored.
        Intrinsics.checkNotNullParameter(eventType, "callEventType");
        if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            // For this event the data must be a CallEventStatusData, or the cast throws.
            CallEventStatusData callStatusEventData = (CallEventStatusData) mInAppMessageHandler;
            String status = callStatusEventData.getStatus();
            String string = getString(R.string.call_end);
            // The status is compared with the call_end string ignoring case, so "CALL END" and
            // "call end" both match.
            if (StringsKt.equals(status, string, true)) {
                runOnUiThread(new DashboardRunnable(this, 0));
            }

        } else if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
            // The duration is passed on only while a call is active; otherwise a different
            // runnable (code 2) is posted.
            if (CallStateHolder.isCallActive()) {
                runOnUiThread(new SwitchRunnable(8, this, ((CallEventDurationData) mInAppMessageHandler).getDuration()));
            } else {
                runOnUiThread(new DashboardRunnable(this, 2));
            }
        } else if (eventType == CallEventType.CALL_END) {
            runOnUiThread(new DashboardRunnable(this, 3));
        }
    }

    @Override
    public final void preparePagerAdapter() {
        // index counts only added fragments, so each stored tab index equals its fragment's
        // position in the adapter. Entries mapped to cases 3, 1, 2 in that order give imTabIndex
        // 0, callTabIndex 1, contactTabIndex 2. Null or unmapped entries add nothing and do not
        // advance index, and indices of tab types absent from the list keep their earlier values.
        int index = 0;
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        for (DashboardTab tab : (ArrayList<DashboardTab>) AppFlags2.multipleTab) {
            switch (tab == null ? -1 : DashboardTabSwitchMap.CASE_NUMBERS[tab.ordinal()]) {
                case 1:
                    DashboardActivity.callTabIndex = index++;
                    pagerAdapter.addFragment(new CallLogControllerFragment());
                    break;
                case 2:
                    DashboardActivity.contactTabIndex = index++;
                    pagerAdapter.addFragment(new ContactListFragment());
                break;
                case 3:
                    DashboardActivity.imTabIndex = index++;
                    pagerAdapter.addFragment(new ChatListFragment());
                    break;
                case 4:
                    DashboardActivity.settingsTabIndex = index++;
                    pagerAdapter.addFragment(MoreFragment.newInstance());
                    break;
                case 5:
                    DashboardActivity.recentTabIndex = index++;
                    pagerAdapter.addFragment(new DialpadFragment());
                    break;
            }
        }
    }

    @Override
    public final void startCall() {
        // Uses callTabIndex as assigned by preparePagerAdapter, so it lands on the call log page
        // wherever that page sits.
        viewPager.setCurrentItem(DashboardActivity.callTabIndex);
    }

    @Override
    public final void refreshUnseenBadges() {
        // Invalidating makes Android rebuild the options menu, which is where any unseen counts
        // shown there are refreshed.
        invalidateOptionsMenu();
    }

    @Override
    public final void setupTabs() {
        // The floating action button: its image follows the page (refreshCallList), its click is
        // the dashboard's page action.
        searchButtonView = findViewById(R.id.fab);
        // Uses the DashboardClickListener from app.dashboard, a different class from the
        // dashboardcore one given to the toolbar and drawer views.
        searchButtonView.setOnClickListener(new app.dashboard.DashboardClickListener(this, 1));
    }

    @Override
    public final void refreshToolbar() {
        // The toolbar's title does not change with the page here.
    }

    // Cache of views looked up by id
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * After clearing, each view is looked up again by the next _$_findCachedViewById call.
     */
    public final void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    /**
     * Returns the cached view when present, or finds it and caches it. A missing id is not cached
     * and returns null, so callers that cast and use the result then throw NullPointerException.
     */
    public final View _$_findCachedViewById(int id) {
        View view = (View) viewCache.get(id);
        if (view != null) return view;
        view = this.findViewById(id);
        if (view != null) viewCache.put(id, view);
        return view;
    }


}
