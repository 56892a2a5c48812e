package com.elvalio.itelmobiledialer.dashboard;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.f_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;

import dl.RateListCallbacks;

import java.lang.ref.WeakReference;
import java.util.Locale;

import k9.g_2;

import kk.ActionClickListener;

import ni.DashboardPagerAdapter;

import sk.BaseDashboardActivity;

import tg.FeatureFlags;

import ui.CallLogFragment;

import yi.ChatListFragment;

import zf.DrawerMenuHelper;

/**
 * Four-tab dashboard: call 0, contact 1, chat 2, menu 3. The balance views are bound to
 * RateListCallbacks instead of being filled from preferences.
 */
public class GiraffeDashboardActivity extends BaseDashboardActivity implements NavigationView.OnNavigationItemSelectedListener {

    public RoundedImageView profileImage;
    public ImageView profileBigBackground;
    public TextView nameText;
    public TextView presenceNote;
    public TextView presenceNoteBack;
    public TextView nameBackText;
    public TextView numberText;

    public g_2 chatTab, callTab, contactTab, menuTab;
    public ImageView callIcon, chatIcon, contactIcon, menuIcon;
    public TextView chatBadge, callBadge;
    public int menuTabIndex;
    public DrawerLayout drawerLayout;
    public NavigationView navView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_giraffe);

        initBaseViews();

        drawerLayout =  findViewById(R.id.drawer_layout);

        f_2 toggle = new f_2(this, drawerLayout, toolbar);
        drawerLayout.a(toggle);
        toggle.e();

        navView =  findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);

        profileImage = navView.d().findViewById(R.id.ivProfilePicture);
        profileBigBackground = navView.d().findViewById(R.id.ivProfilePictureBigBackground);

        nameText = navView.d().findViewById(R.id.tvName);
        numberText = navView.d().findViewById(R.id.tvNumber);
        nameBackText = navView.d().findViewById(R.id.tvNameBack);

        presenceNote = navView.d().findViewById(R.id.tvPresenceNote);
        presenceNoteBack =  navView.d().findViewById(R.id.tvPresenceNoteBack);

        // These are kept as locals. After binding, RateListCallbacks updates them, and
        // updateBalance only asks it to refresh.
        TextView balanceText =  navView.d().findViewById(R.id.tvBalance);
        TextView balanceBackText =  navView.d().findViewById(R.id.tvBalanceBack);

        RateListCallbacks callbacks = RateListCallbacks.INSTANCE;
        callbacks.bindBalanceView(balanceText);
        callbacks.bindBalanceView(balanceBackText);

        DrawerMenuHelper.prepareMenu(navView.getMenu());

        initDashboardPager();
        initDashboardListeners();
        initDashboardState();

        invalidateOptionsMenu();
    }

    @Override
    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView appBalance = (TextView) findViewById(R.id.tvAppBalance);
        RateListCallbacks callbacks = RateListCallbacks.INSTANCE;
        callbacks.bindBalanceView(appBalance);

        // The status icon is optional in the layout. It is held through a WeakReference, so the
        // static list does not keep this view reachable. Its first image comes from the current
        // registered flag.
        ImageView registerStatus = (ImageView) findViewById(R.id.ivAppRegisterStatus);
        if (registerStatus != null) {
            RateListCallbacks.registerStatusViews.add(new WeakReference<>(registerStatus));
            if (RateListCallbacks.registered) {
                registerStatus.setImageResource(R.drawable.ic_registered);
            } else {
                registerStatus.setImageResource(R.drawable.ic_unregisterred);
            }
        }
        findViewById(R.id.customToolBarView);
    }

    @Override
    public final void updateNavHeader() {
        ImageUtil.setImageButDefaultOnException(this, PreferenceDataManager.getProfilePicturePath(), profileImage, R.drawable.person);
        profileBigBackground.setImageResource(R.drawable.nav_header_bg);
        nameText.setText(PreferenceDataManager.getFullName());
        nameBackText.setText(PreferenceDataManager.getFullName());
        if (numberText != null) {
            // This variant shows the phone number, not the user name.
            numberText.setText(PreferenceDataManager.getUserPhoneNo());
        }
        // The holder may be missing from the header, so it is null-checked. The presence note
        // texts are set only when the feature flag is on.
        final View holder = navView.d().findViewById(R.id.presenceNoteHolder);
        if (FeatureFlags.presenceNoteEnabled) {
            presenceNote.setText(PreferenceDataManager.getPresenceNote());
            presenceNoteBack.setText(PreferenceDataManager.getPresenceNote());
            if (holder != null) {
                holder.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder != null) {
                holder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        DrawerMenuHelper.handleItem(id, this);

        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        drawer.c();
        return true;
    }

    @Override
    public final void initConstants() {
        // Indices must be distinct and in 0..tabCount-1. Otherwise setupViewPager and setupTabs
        // skip or duplicate a page or tab.
        tabCount = 4;
        callTabIndex = 0;
        chatTabIndex = 2;

        contactTabIndex = 1;
        menuTabIndex = 3;

        currentTab = 0;
    }

    @Override
    public final void setupViewPager() {
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());

        // Looping over positions adds fragments in index order: call, contact, chat, menu. Page
        // order then follows the index constants rather than the order of the if blocks.
        for (int i = 0; i < tabCount; i++) {
            if (i == chatTabIndex) {
                pagerAdapter.addFragment(new ChatListFragment());
            }

            if (i == callTabIndex) {
                pagerAdapter.addFragment(CallLogFragment.newInstance());
            }

            if (i == contactTabIndex) {
                pagerAdapter.addFragment(ActionClickListener.newInstance());
            }

            if (i == menuTabIndex) {
                pagerAdapter.addFragment(MoreFragment.newInstance());
            }
        }
    }


    @Override
    public final void updateChatBadge(int badge) {
        if (badge != 0) {
            chatBadge.setVisibility(View.VISIBLE);
            chatBadge.setText(String.valueOf(badge));
        } else {
            chatBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void updateCallBadge(int badge) {
        if (badge != 0) {
            callBadge.setVisibility(View.VISIBLE);
            callBadge.setText(String.format(Locale.ENGLISH, "%d", badge));
        } else {
            callBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void initTabViews() {

        // Only the chat and call badges are kept. The contact and more badges are hidden once and
        // never updated.
        chatBadge = (TextView) chatTab.e.findViewById(R.id.tvTabBadge);
        callBadge = (TextView) callTab.e.findViewById(R.id.tvTabBadge);
        TextView contactBadge = (TextView) contactTab.e.findViewById(R.id.tvTabBadge);
        contactBadge.setVisibility(View.GONE);
        TextView moreBadge = (TextView) menuTab.e.findViewById(R.id.tvTabBadge);
        moreBadge.setVisibility(View.GONE);

        callIcon = (ImageView) callTab.e.findViewById(R.id.tabIcon);
        chatIcon = (ImageView) chatTab.e.findViewById(R.id.tabIcon);
        contactIcon = (ImageView) contactTab.e.findViewById(R.id.tabIcon);
        menuIcon = (ImageView) menuTab.e.findViewById(R.id.tabIcon);

        callIcon.setImageResource(R.drawable.tab_call_icon_selector);
        chatIcon.setImageResource(R.drawable.tab_chat_icon_selector);
        contactIcon.setImageResource(R.drawable.tab_contact_icon_selector);
        menuIcon.setImageResource(R.drawable.tab_dashboard_menu_icon_selector);
    }

    @Override
    public final void setupTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.tabLayout = tabLayout;

        // Creation order doesn't matter; the loop below adds tabs by index, so display order
        // matches the pages.
        callTab = tabLayout.k();
        callTab.b(R.layout.badge_tab_layout_icon);

        chatTab = tabLayout.k();
        chatTab.b(R.layout.badge_tab_layout_icon);

        contactTab = tabLayout.k();
        contactTab.b(R.layout.badge_tab_layout_icon);

        menuTab = tabLayout.k();
        menuTab.b(R.layout.badge_tab_layout_icon);

        //Here the order of adding tabs should be such that it matches the order to be shown in the UI
        for (int i = 0; i < tabCount; i++) {
            if (i == chatTabIndex) {
                tabLayout.b(chatTab);
            }

            if (i == callTabIndex) {
                tabLayout.b(callTab);
            }

            if (i == contactTabIndex) {
                tabLayout.b(contactTab);
            }

            if (i == menuTabIndex) {
                tabLayout.b(menuTab);
            }
        }

        tabLayout.h();
        tabLayout.a(this);
    }


    @Override
    public final void updateTabIcon() {
        // Visibility stays as it was last set. Every tab that shows the button must set VISIBLE
        // again after the menu tab hides it.
        if (currentTab == callTabIndex) {
            actionButton.setImageResource(R.drawable.ic_dialpad);
            actionButton.setVisibility(View.VISIBLE);
        } else if (currentTab == chatTabIndex) {
            actionButton.setImageResource(R.drawable.ic_chat);
            actionButton.setVisibility(View.VISIBLE);
        } else if (currentTab == contactTabIndex) {
            actionButton.setImageResource(R.drawable.ic_add_contact);
            actionButton.setVisibility(View.VISIBLE);
        } else if (currentTab == menuTabIndex) {
            actionButton.setVisibility(View.GONE);
        }
    }


    @Override
    public final void selectHomeTab() {
        // The home tab is the call tab, which is position 0 here.
        tabLayout.m(callTab, true);
    }


    @Override
    public final void onTabsRefreshed() {

    }

    @Override
    public final void updateBalance() {
        RateListCallbacks.INSTANCE.refresh();
    }

    /**
     * The snackbar is never re-shown in this variant. The lock state is always passed on to
     * RateListCallbacks, even when there is no snackbar.
     */
    @Override
    public final void setDrawerLocked(boolean locked) {

        if (snackbar != null) {
            if (snackbar.f()) {
                snackbar.a(3);
            }
        }

        RateListCallbacks callbacks = RateListCallbacks.INSTANCE;
        callbacks.updateRegistration(locked);
    }



}
