package com.elvalio.itelmobiledialer.dashboard;

import actions.ActionClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;

import currency.CurrencyConfig;

import dashboardbase.BaseDashboardActivity;

import fragments.TabFragment;

import java.util.Locale;

import k9.g_2;

import pager.DashboardPagerAdapter;

import ui.TabFragmentFactory;

/**
 * Dashboard variant pairing the tab layout with a bottom navigation bar. The tabs are added as
 * chats, calls, contacts, matching CHAT_TAB 0, DIALPAD_TAB 1 and CONTACT_TAB 2.
 */
public class DogDashboardActivity extends BaseDashboardActivity {

    public BottomNavigationView bottomNav;
    public TextView callsBadge;
    public g_2 chatsTab;
    public g_2 callsTab;
    public g_2 contactsTab;

    public static final int INITIAL_TAB_INDEX = 0; // Start at Chats


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dashboard_layout_dog);

        setupToolbar();


        // Initialize BottomNavigationView
        bottomNav = findViewById(R.id.bottom_navigation);
        
        // Set up bottom navigation listener
        bottomNav.setOnNavigationItemSelectedListener(item -> {
            // Menu items map to pager pages through the index fields, so a change in setTabIndices
            // moves these as well. Returning false leaves an unknown item unselected.
            int itemId = item.getItemId();
            if (itemId == R.id.chat_tab) {
                viewPager.setCurrentItem(CHAT_TAB, true);
                return true;
            }
            else if (itemId == R.id.call_tab) {
                viewPager.setCurrentItem(DIALPAD_TAB, true);
                return true;
            }
            else if (itemId == R.id.contact_tab) {
                viewPager.setCurrentItem(CONTACT_TAB, true);
                return true;
            }
            return false;
        });
        
        // bottomNav is assigned before the remaining setup, so it is non-null for the overrides
        // below that use it.
        setupNavigation();
        setupPager();

        loadData();
    }

    @Override
    public final void setupPagerAdapter() {
        // Page positions follow setTabIndices: TabFragment is at CHAT_TAB 0, TabFragmentFactory at
        // DIALPAD_TAB 1 and ActionClickListener's page at CONTACT_TAB 2.
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new TabFragment());
        pagerAdapter.addFragment(TabFragmentFactory.newInstance());
        pagerAdapter.addFragment(ActionClickListener.newInstance());
    }

    @Override
    public final void setupTabLayout() {
        // Standard 3-tab layout
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        callsTab = tabLayout.k();
        callsTab.b(R.layout.badge_tab_layout);
        chatsTab = tabLayout.k();
        chatsTab.b(R.layout.badge_tab_layout);
        contactsTab = tabLayout.k();
        contactsTab.b(R.layout.badge_tab_layout);

        tabLayout.b(chatsTab);
        tabLayout.b(callsTab);
        tabLayout.b(contactsTab);
        tabLayout.h();
        tabLayout.a(this);
    }

    @Override
    public final void selectTab(int tab) {
        // currentTab is updated first, so updateTabIcons at the end reads the new tab.
        this.currentTab = tab;
        tabLayout.j(tab).a();
        
        // Sync BottomNav selection with currentTab
        if (this.currentTab == DIALPAD_TAB) {
            bottomNav.setSelectedItemId(R.id.call_tab);
        }
        // The three indices differ, so at most one of these branches matches for a given tab.
        if (this.currentTab == CHAT_TAB)
        {
            bottomNav.setSelectedItemId(R.id.chat_tab);
        }
        if (this.currentTab == CONTACT_TAB) {
            bottomNav.setSelectedItemId(R.id.contact_tab);
        }
        
        updateTabIcons();
    }


    @Override
    public final void setTabIndices() {
        TAB_COUNT = 3;

        DIALPAD_TAB = 1;
        CHAT_TAB = 0;
        CONTACT_TAB = 2;
        this.currentTab = INITIAL_TAB_INDEX;
    }

    @Override
    public final void initTabViews() {
        TextView tvChats = (TextView)chatsTab.e.findViewById(R.id.tvTabLabel);
        tvChats.setText(getString(R.string.chats));

        TextView tvCalls = (TextView)callsTab.e.findViewById(R.id.tvTabLabel);
        tvCalls.setText(getString(R.string.calls));

        TextView tvContacts =(TextView)contactsTab.e.findViewById(R.id.tvTabLabel);
        tvContacts.setText(getString(R.string.contacts));

        // Only the call badge is kept in a field; the chat count is shown in the bottom navigation
        // title instead.
        TextView chatsBadge = (TextView)chatsTab.e.findViewById(R.id.tvTabBadge);
        callsBadge = (TextView)callsTab.e.findViewById(R.id.tvTabBadge);
        contactsTab.e.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
    }

    @Override
    public final void updateTabIcons() {
        if (currentTab == DIALPAD_TAB)
            fab.setImageResource(R.drawable.ic_dialpad);
        else if (currentTab == CHAT_TAB)
            fab.setImageResource(R.drawable.ic_chat);
        else if (currentTab == CONTACT_TAB)
            fab.setImageResource(R.drawable.ic_add_contact);
    }

    @Override
    public final void setDrawerOpen(boolean open) {
        if (open) {
            if (drawer != null && drawer.f()) {
                drawer.a(3);
            }
        } else {
            if (drawer != null && !drawer.f()) {
                CurrencyConfig.setupDrawer(this, drawer);
            }
        }
    }

    @Override
    public final void setChatBadgeCount(int count) {
        // Zero restores the plain title. Otherwise the count is appended, so 3 gives the chats
        // string followed by " (3)".
        String chatsTitle = getString(R.string.chats);
        String displayTitle = (count != 0) ? chatsTitle + " (" + count + ")" : chatsTitle;
        
        // Update menu title
        bottomNav.getMenu().findItem(R.id.chat_tab).setTitle(displayTitle);
    }

    @Override
    public final void setCallBadgeCount(int count) {
        // Zero uses INVISIBLE, keeping the badge's space, and Locale.ENGLISH keeps the digits
        // ASCII in any locale.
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
    public final void selectCallTab() {
        // Goes through the bottom navigation, whose listener moves the pager to DIALPAD_TAB, so
        // both stay in step.
        bottomNav.setSelectedItemId(R.id.call_tab);
    }

    @Override
    public final void onExtraSetup() {
    }
}
