package com.elvalio.itelmobiledialer.dashboard;

import actions.ActionClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
 * Dashboard variant with icon tabs added as chats, calls, contacts, matching CHAT_TAB 0,
 * DIALPAD_TAB 1 and CONTACT_TAB 2.
 */
public class CatDashboardActivity extends BaseDashboardActivity {

    public TextView chatsBadge;
    public TextView callsBadge;
    public g_2 chatsTab;
    public g_2 callsTab;
    public g_2 contactsTab;
    public ImageView contactsIcon;
    public ImageView callsIcon;
    public ImageView chatsIcon;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dashboard_layout_cat);

        setupToolbar();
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
        callsTab.b(R.layout.badge_tab_layout_icon);
        chatsTab = tabLayout.k();
        chatsTab.b(R.layout.badge_tab_layout_icon);
        contactsTab = tabLayout.k();
        contactsTab.b(R.layout.badge_tab_layout_icon);

        tabLayout.b(chatsTab);
        tabLayout.b(callsTab);
        tabLayout.b(contactsTab);
        tabLayout.h();
        tabLayout.a(this);
    }

    @Override
    public final void setTabIndices() {
        TAB_COUNT = 3;
        DIALPAD_TAB = 1;
        CHAT_TAB = 0;
        CONTACT_TAB = 2;
        // The literal 0 is CHAT_TAB here, so the screen opens on chats. It does not follow a
        // change to CHAT_TAB.
        this.currentTab = 0;
    }

    @Override
    public final void initTabViews() {
        // There are no null checks, so badge_tab_layout_icon must hold tvTabLabel, tvTabBadge and
        // tabIcon or these lines throw.
        TextView tvChats = (TextView)chatsTab.e.findViewById(R.id.tvTabLabel);
        tvChats.setText(getString(R.string.chats));

        TextView tvCalls = (TextView)callsTab.e.findViewById(R.id.tvTabLabel);
        tvCalls.setText(getString(R.string.calls));

        TextView tvContacts =(TextView)contactsTab.e.findViewById(R.id.tvTabLabel);
        tvContacts.setText(getString(R.string.contacts));

        // These are kept for the badge setters. The contacts badge is hidden at once, since no
        // setter updates it.
        chatsBadge = (TextView)chatsTab.e.findViewById(R.id.tvTabBadge);
        callsBadge = (TextView)callsTab.e.findViewById(R.id.tvTabBadge);
        contactsTab.e.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);

        contactsIcon =(ImageView)contactsTab.e.findViewById(R.id.tabIcon);
        callsIcon =(ImageView)callsTab.e.findViewById(R.id.tabIcon);
        chatsIcon =(ImageView)chatsTab.e.findViewById(R.id.tabIcon);

        // The icons are fixed and set once; switching tabs changes only the fab image in
        // updateTabIcons.
        contactsIcon.setImageResource(R.drawable.ic_contact);
        callsIcon.setImageResource(R.drawable.ic_call);
        chatsIcon.setImageResource(R.drawable.ic_chat_filled);
    }

    @Override
    public final void updateTabIcons() {
        if (this.currentTab == DIALPAD_TAB) {
            fab.setImageResource(R.drawable.ic_dialpad);
        } else if (this.currentTab == CHAT_TAB) {
            fab.setImageResource(R.drawable.ic_chat);
        } else if (this.currentTab == CONTACT_TAB) {
            fab.setImageResource(R.drawable.ic_add_contact);
        }
    }

    @Override
    public final void selectCallTab() {
        tabLayout.m(callsTab, true);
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
        // Zero hides the chat badge with GONE, dropping its space. Any other value, negative
        // included, is shown.
        if (count != 0) {
            chatsBadge.setVisibility(View.VISIBLE);
            chatsBadge.setText(String.valueOf(count));
        } else {
            chatsBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setCallBadgeCount(int count) {
        // Zero uses INVISIBLE, keeping the badge's space. Locale.ENGLISH keeps the digits ASCII,
        // so 7 shows as "7" in any locale.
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
}
