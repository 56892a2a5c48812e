/*
 * Runs a three-page dashboard of chat list, call log and contact list with icon tabs. Chats are at
 * index 0, calls at 1 and contacts at 2, and the screen starts on chats. onCreate sets the layout
 * and then calls setupToolbar, setupNavigation, setupPager and loadData in order. setupFragments
 * creates the tabs and keeps them in fields that setupPreferences then fills with labels, badge
 * references and icons. Chat and call counts reach the two tab badges through onPageOpened and
 * onPageClosed.
 */
package com.elvalio.itelmobiledialer.dashboard;

import app.dashboard.DashboardActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;

import calllog.CallLogControllerFragment;

import currency.DashboardPanelHelpers;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.solnetro.base.im.chatList.ChatListFragment;

import java.util.Locale;

import pager.DashboardPagerAdapter;

/**
 * Dashboard variant with icon tabs added as chats, calls, contacts, matching imTabIndex 0,
 * callTabIndex 1 and contactTabIndex 2.
 */
public class CatDashboardActivity extends DashboardActivity {

    /**
     * Set in setupPreferences; onPageOpened and onPageClosed use them without a null check, so
     * counts must not arrive before it has run.
     */
    public TextView chatsBadge;
    public TextView callsBadge;
    public TabLayout.Tab chatsTab;
    public TabLayout.Tab callsTab;
    public TabLayout.Tab contactsTab;
    /**
     * Icon views of the three tabs, looked up and given their drawables in setupPreferences.
     */
    public ImageView contactsIcon;
    public ImageView callsIcon;
    public ImageView chatsIcon;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the setup calls so tabLayout and the other views can be found.
        // setupNavigation runs before setupPager, so the indices and currentPage are in place when
        // the pager is built.
        this.setContentView(R.layout.activity_dashboard_layout_cat);

        setupToolbar();
        setupNavigation();
        setupPager();
        loadData();
    }

    @Override
    public final void preparePagerAdapter() {
        // Page positions follow setTabIndices: TabFragment is at imTabIndex 0, TabFragmentFactory at
        // callTabIndex 1 and ActionClickListener's page at contactTabIndex 2.
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        // The order of adding gives the page positions: chats 0, calls 1, contacts 2. The indices
        // in setupNavigation and the tab order in setupFragments must match it.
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
        callsTab.setCustomView(R.layout.badge_tab_layout_icon);
        chatsTab = tabLayout.newTab();
        chatsTab.setCustomView(R.layout.badge_tab_layout_icon);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout_icon);

        tabLayout.addTab(chatsTab);
        tabLayout.addTab(callsTab);
        tabLayout.addTab(contactsTab);
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public final void setupNavigation() {
        TAB_COUNT = 3;
        callTabIndex = 1;
        imTabIndex = 0;
        contactTabIndex = 2;
        // The literal 0 is imTabIndex here, so the screen opens on chats. It does not follow a
        // change to imTabIndex.
        this.currentPage = 0;
    }

    @Override
    public final void setupPreferences() {
        // Each lookup result is cast and used directly, so badge_tab_layout_icon must contain
        // tabText, tvTabBadge and tabIcon, or a NullPointerException follows.
        TextView tvChats = (TextView)chatsTab.getCustomView().findViewById(R.id.tabText);
        tvChats.setText(getString(R.string.chats));

        TextView tvCalls = (TextView)callsTab.getCustomView().findViewById(R.id.tabText);
        tvCalls.setText(getString(R.string.calls));

        TextView tvContacts =(TextView)contactsTab.getCustomView().findViewById(R.id.tabText);
        tvContacts.setText(getString(R.string.contacts));

        chatsBadge = (TextView)chatsTab.getCustomView().findViewById(R.id.tvTabBadge);
        callsBadge = (TextView)callsTab.getCustomView().findViewById(R.id.tvTabBadge);
        // The contacts badge is hidden with GONE and not kept in a field, so no count reaches it.
        contactsTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);

        contactsIcon =(ImageView)contactsTab.getCustomView().findViewById(R.id.tabIcon);
        callsIcon =(ImageView)callsTab.getCustomView().findViewById(R.id.tabIcon);
        chatsIcon =(ImageView)chatsTab.getCustomView().findViewById(R.id.tabIcon);

        // Icons are set once here; nothing in this class changes them afterwards.
        contactsIcon.setImageResource(R.drawable.ic_contact);
        callsIcon.setImageResource(R.drawable.ic_call);
        chatsIcon.setImageResource(R.drawable.ic_chat_filled);
    }

    @Override
    public final void refreshCallList() {
        // Picks the search button icon for currentPage. A value matching none of the three indices
        // leaves the icon as it was.
        if (this.currentPage == callTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_dialpad);
        } else if (this.currentPage == imTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_chat);
        } else if (this.currentPage == contactTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_add_contact);
        }
    }

    @Override
    public final void startCall() {
        // Selects the calls tab and moves its indicator; the tab listeners registered in
        // setupFragments, this activity among them, are notified.
        tabLayout.selectTab(callsTab, true);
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
        // Any nonzero count is shown as text, so 5 gives "5". Zero hides the chats badge with
        // GONE.
        if (count != 0) {
            chatsBadge.setVisibility(View.VISIBLE);
            chatsBadge.setText(String.valueOf(count));
        } else {
            chatsBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageClosed(int count) {
        // A count of 7 prints "7" with ASCII digits under Locale.ENGLISH. Zero makes the badge
        // INVISIBLE, so it keeps its space.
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
