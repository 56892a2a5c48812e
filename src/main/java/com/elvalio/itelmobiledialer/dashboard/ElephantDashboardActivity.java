/*
 * Runs a three-page dashboard of chat list, call log and contact list at imTabIndex 0,
 * callTabIndex 1 and contactTabIndex 2. It is driven by both a tab layout and a bottom navigation
 * bar. onCreate attaches the bottom navigation listener, which moves viewPager to the page of the
 * chosen item, and then calls setupNavigation, setupPager and loadData. selectTab keeps the two
 * controls together: it sets currentPage, selects the tab and the matching bottom item, then
 * refreshes the search button icon. The chat count is shown in the bottom bar's chats title, while
 * the call count goes to the calls tab badge.
 */
package com.elvalio.itelmobiledialer.dashboard;

import app.dashboard.DashboardActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;

import currency.DashboardPanelHelpers;

import calllog.CallLogControllerFragment;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.solnetro.base.im.chatList.ChatListFragment;

import java.util.Locale;

import pager.DashboardPagerAdapter;

/**
 * Dashboard variant pairing the tab layout with a bottom navigation bar. The tabs are added as
 * chats, calls, contacts, matching imTabIndex 0, callTabIndex 1 and contactTabIndex 2.
 */
public class ElephantDashboardActivity extends DashboardActivity {

    /**
     * Set in onCreate right after setupToolbar; selectTab, onPageOpened and startCall use it
     * without a null check.
     */
    public BottomNavigationView bottomNav;
    /**
     * Only the calls badge is kept; setupPreferences sets it and onPageClosed writes the count to
     * it.
     */
    public TextView callsBadge;
    public TabLayout.Tab chatsTab;
    public TabLayout.Tab callsTab;
    public TabLayout.Tab contactsTab;

    /**
     * Read only in setupNavigation. It is a fixed number and does not follow a change to
     * imTabIndex.
     */
    public static final int INITIAL_TAB_INDEX = 0; // Start at Chats


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dashboard_layout_elephant);

        setupToolbar();


        // Initialize BottomNavigationView
        bottomNav = findViewById(R.id.bottom_navigation);
        
        // Set up bottom navigation listener
        bottomNav.setOnNavigationItemSelectedListener(item -> {
            // The lambda runs only when an item is selected, so it reads the indices set later in
            // onCreate by setupNavigation, not their values at this point.
            int itemId = item.getItemId();
                        // Each known item moves the pager to its page with smooth scrolling.
                        // Returning true lets the bottom bar show the item as selected.
                        if (itemId == R.id.chat_tab)
            {
                viewPager.setCurrentItem(imTabIndex,true);
                return true;
            }
                        else if (itemId == R.id.call_tab)
            {
                viewPager.setCurrentItem(callTabIndex,true);
                return true;
            }
                        else if (itemId == R.id.contact_tab)
            {
                viewPager.setCurrentItem(contactTabIndex,true);
                return true;
            }
            // An unknown item id returns false, so the bottom bar does not select it and the pager
            // stays where it is.
            return false;
        });

        new firstsetup.FirstElephantSetup();
        new secondsetup.SecondElephantSetup();
        new thirdsetup.ThirdElephantSetup();
        
        // setupNavigation comes before setupPager so the indices and currentPage are in place when
        // the pager is built.
        setupNavigation();
        setupPager();

        loadData();
    }

    @Override
    public final void preparePagerAdapter() {
        // Page positions follow setTabIndices: TabFragment is at imTabIndex 0, TabFragmentFactory at
        // callTabIndex 1 and ActionClickListener's page at contactTabIndex 2.
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        // The order of adding gives the page positions chats 0, calls 1, contacts 2, which
        // setupNavigation, the tab order and the bottom navigation listener all rely on.
        pagerAdapter.addFragment(new ChatListFragment());
        pagerAdapter.addFragment(new CallLogControllerFragment());
        pagerAdapter.addFragment(new ContactListFragment());
    }

    @Override
    public final void setupFragments() {
        // Standard 3-tab layout
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Tabs are created calls first but added chats first below. The order of adding, not of
        // creation, gives each tab its position.
        callsTab = tabLayout.newTab();
        callsTab.setCustomView(R.layout.badge_tab_layout);
        chatsTab = tabLayout.newTab();
        chatsTab.setCustomView(R.layout.badge_tab_layout);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout);

        tabLayout.addTab(chatsTab);
        tabLayout.addTab(callsTab);
        tabLayout.addTab(contactsTab);
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Expects tab in 0..2; getTabAt returns null outside the tab range, and select would then
     * throw.
     */
    public final void selectTab(int tab) {
        // currentPage is updated first, so updateTabIcons at the end reads the new tab.
        this.currentPage = tab;
        tabLayout.getTabAt(tab).select();
        
        // setSelectedItemId also runs the bottom navigation listener, which moves viewPager to the
        // same page. The three indices are distinct, so only one of these branches fires.
        if (this.currentPage == callTabIndex) {
            bottomNav.setSelectedItemId(R.id.call_tab);
        }
        if (this.currentPage == imTabIndex) {
            bottomNav.setSelectedItemId(R.id.chat_tab);
        }
        if (this.currentPage == contactTabIndex) {
            bottomNav.setSelectedItemId(R.id.contact_tab);
        }
        
        // Sets the search button icon for the new currentPage.
        refreshCallList();
    }


    @Override
    public final void setupNavigation() {
        TAB_COUNT = 3;

        callTabIndex = 1;
        imTabIndex = 0;
        contactTabIndex = 2;
        this.currentPage = INITIAL_TAB_INDEX;
    }

    @Override
    public final void setupPreferences() {
        // The lookups are cast and used without null checks, so badge_tab_layout must contain
        // tvTabLabel and tvTabBadge for each tab.
        TextView tvChats = (TextView)chatsTab.getCustomView().findViewById(R.id.tvTabLabel);
        tvChats.setText(getString(R.string.chats));

        TextView tvCalls = (TextView)callsTab.getCustomView().findViewById(R.id.tvTabLabel);
        tvCalls.setText(getString(R.string.calls));

        TextView tvContacts =(TextView)contactsTab.getCustomView().findViewById(R.id.tvTabLabel);
        tvContacts.setText(getString(R.string.contacts));

        TextView chatsBadge = (TextView)chatsTab.getCustomView().findViewById(R.id.tvTabBadge);
        callsBadge = (TextView)callsTab.getCustomView().findViewById(R.id.tvTabBadge);
        // The contacts badge is hidden with GONE so it takes no space; the chats badge stays as
        // laid out, since chat counts go to the bottom bar instead.
        contactsTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
    }

    @Override
    public final void refreshCallList() {
        // A currentPage matching none of the three indices leaves the search button icon
        // unchanged.
        if (currentPage == callTabIndex)
            searchButtonView.setImageResource(R.drawable.ic_dialpad);
        else if (currentPage == imTabIndex)
            searchButtonView.setImageResource(R.drawable.ic_chat);
        else if (currentPage == contactTabIndex)
            searchButtonView.setImageResource(R.drawable.ic_add_contact);
    }

    @Override
    public final void setDrawerOpen(boolean open) {
        // With open true, an open drawer is closed. With open false, setupDrawer runs only while
        // the drawer is closed. A null drawer does nothing.
        if (open) {
            if (drawer != null && drawer.isOpen()) {
                drawer.closeDrawer(3);
            }
        } else {
            if (drawer != null && !drawer.isOpen()) {
                DashboardPanelHelpers.setupDrawer(this, drawer);
            }
        }
    }

    @Override
    public final void onPageOpened(int count) {
        String chatsTitle = getString(R.string.chats);
        // A count of 3 gives the chats string followed by " (3)". Zero gives the plain chats
        // string, so the title goes back once the count clears.
        String displayTitle = (count != 0) ? chatsTitle + " (" + count + ")" : chatsTitle;
        
        // Update menu title
        bottomNav.getMenu().findItem(R.id.chat_tab).setTitle(displayTitle);
    }

    @Override
    public final void onPageClosed(int count) {
        // Any nonzero count is shown with ASCII digits, so 12 gives "12". Zero makes the calls
        // badge INVISIBLE, so it keeps its space.
        if (count != 0) {
            callsBadge.setVisibility(View.VISIBLE);
            callsBadge.setText(String.format(Locale.ENGLISH, "%d", count));
        } else {
            callsBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onTabsReady() {
    }
    
    @Override
    public final void onDataReady() {
    }

    @Override
    public final void startCall() {
        // Goes through the bottom navigation, whose listener moves the pager to callTabIndex, so
        // both stay in step.
        bottomNav.setSelectedItemId(R.id.call_tab);
    }

    @Override
    public final void onExtraSetup() {
    }

    @Override
    public final void setupTabs() {
        // setupPager builds the tabs (setupFragments); nothing is left for this step.
    }

    @Override
    public final void refreshToolbar() {
        // The toolbar's title does not change with the page here.
    }

    @Override
    public final void refreshUnseenBadges() {
        // The badges change only with the counts (onPageOpened, onPageClosed).
    }

    @Override
    public final void refreshOnResume() {
        // Nothing of this dashboard changes while it is in the background.
    }

    @Override
    public final void onDialerReady() {
        // This dashboard shows no balance or registration view to refresh.
    }
}
