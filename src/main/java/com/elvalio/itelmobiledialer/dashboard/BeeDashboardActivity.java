package com.elvalio.itelmobiledialer.dashboard;

import actions.ActionClickListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.nurutalk.app.R;

import currency.CurrencyConfig;

import dashboardbase.BaseDashboardActivity;

import fragments.TabFragment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

import k9.g_2;

import pager.DashboardPagerAdapter;

import ui.TabFragmentFactory;

@SuppressLint("SetTextI18n")
public final class BeeDashboardActivity extends BaseDashboardActivity {

    /**
     * Raw map from a boxed view id to its View, filled lazily by _$_findCachedViewById. It is
     * created in the constructor, so it exists before onCreate.
     */
    public final LinkedHashMap viewCache;
    public TextView chatsBadge;
    public TextView callsBadge;
    public g_2 chatsTab;
    public g_2 callsTab;
    public g_2 contactsTab;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any setup step, because the overrides below resolve their views
        // from it with findViewById.
        setContentView(R.layout.activity_dashboard_layout_bee);
        setupToolbar();
        setupNavigation();
        setupPager();
        loadData();
    }

    @Override
    public final void setupPagerAdapter() {
        // Page positions follow setTabIndices: TabFragmentFactory's page is at DIALPAD_TAB 0,
        // TabFragment at CHAT_TAB 1 and ActionClickListener's page at CONTACT_TAB 2.
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(TabFragmentFactory.newInstance());
        pagerAdapter.addFragment(new TabFragment());
        pagerAdapter.addFragment(ActionClickListener.newInstance());
    }

    @Override
    public final void setupTabLayout() {
        tabLayout = findViewById(R.id.tabLayout);
        callsTab = tabLayout.k();
        callsTab.b(R.layout.badge_tab_layout);
        chatsTab = tabLayout.k();
        chatsTab.b(R.layout.badge_tab_layout);
        contactsTab = tabLayout.k();
        contactsTab.b(R.layout.badge_tab_layout);
        tabLayout.b(callsTab);
        tabLayout.b(contactsTab);
        tabLayout.b(chatsTab);
        tabLayout.h();
        tabLayout.a(this);
    }

    @Override
    public final void setTabIndices() {
        TAB_COUNT = 3;
        DIALPAD_TAB = 0;
        CHAT_TAB = 1;
        CONTACT_TAB = 2;
        this.currentTab = DIALPAD_TAB;
    }

    @Override
    public final void initTabViews() {
        // The labels are null-checked, so a tab layout without tvTabLabel only leaves that tab
        // unlabeled.
        TextView tvChats = chatsTab.e.findViewById(R.id.tvTabLabel);
        if (tvChats != null) {
            tvChats.setText(getString(R.string.chats));
        }

        TextView tvCalls = callsTab.e.findViewById(R.id.tvTabLabel);
        if (tvCalls != null) {
            tvCalls.setText(getString(R.string.calls));
        }

        TextView tvContacts = contactsTab.e.findViewById(R.id.tvTabLabel);
        if (tvContacts != null) {
            tvContacts.setText(getString(R.string.contacts));
        }

        // These are kept in fields for setChatBadgeCount and setCallBadgeCount. The contacts badge
        // is hidden at once, since no setter updates it.
        chatsBadge = chatsTab.e.findViewById(R.id.tvTabBadge);
        callsBadge = callsTab.e.findViewById(R.id.tvTabBadge);
        contactsTab.e.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
    }

    @Override
    public final void updateTabIcons() {
        // A currentTab outside the three indices leaves the fab icon unchanged.
        if (this.currentTab == DIALPAD_TAB) {
            fab.setImageResource(R.drawable.ic_dialpad);
            return;
        } else if (this.currentTab == CHAT_TAB) {
            fab.setImageResource(R.drawable.ic_chat);
            return;
        } else if (this.currentTab == CONTACT_TAB) {
            fab.setImageResource(R.drawable.ic_add_contact);
        }
    }

    @Override
    public final void setDrawerOpen(boolean open) {
        if (open) {
            if (this.drawer != null && this.drawer.f()) {
                this.drawer.a(3);
            }
        } else if (this.drawer != null && !this.drawer.f()) {
            CurrencyConfig.setupDrawer(this, this.drawer);
        }
    }

    @Override
    public final void setChatBadgeCount(int count) {
        // Only zero hides the badge. GONE also removes its space, and any other value, negative
        // included, is shown as text.
        if (count != 0) {
            chatsBadge.setVisibility(View.VISIBLE);
            chatsBadge.setText(String.valueOf(count));
        } else {
            chatsBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setCallBadgeCount(int count) {
        // Zero uses INVISIBLE, which keeps the badge's space in the tab, unlike the chat badge's
        // GONE.
        if (count != 0) {
            callsBadge.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale. The copied
            // one-element array is the varargs list, so 12 becomes "12".
            String countText = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{count}, 1));
            callsBadge.setText(countText);
        } else {
            callsBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void selectCallTab() {
        tabLayout.m(callsTab, true);
    }

    @Override
    public final void onDataReady() {
    }

    @Override
    public final void onTabsReady() {
    }

    @Override
    public final void onExtraSetup() {
    }

    @Override
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        // After clearing, the next lookup of each id goes back to findViewById.
        this.viewCache.clear();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public BeeDashboardActivity() {
        super();
        this.viewCache = new LinkedHashMap();
    }
}
