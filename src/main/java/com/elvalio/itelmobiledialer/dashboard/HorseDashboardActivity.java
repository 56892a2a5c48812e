package com.elvalio.itelmobiledialer.dashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.ui2.account.editProfile.EditProfileActivity;

import java.util.Locale;

import tabs.TabItem2;

import contacts.ContactsFragment;

import config.CurrencyConfig;

import pager.DashboardPagerAdapter;

import dashboardbase.BaseDashboardActivity;
import dashboardbase.ButtonClickListener;

import calls.CallsFragment;

import chats.ChatsFragment;

import drawer.DrawerMenuHelper;

@SuppressLint("SetTextI18n")
public class HorseDashboardActivity extends BaseDashboardActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public static final int defaultValue = 0;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    public RoundedImageView profilePicture;
    public ImageView profileBackground;
    public TextView name, nameBack;
    public TextView presenceNote, presenceNoteBack;
    public TextView balanceView, balanceBack;
    public TextView designation, officeName;


    public TabItem2 chatsTab, callsTab, contactsTab;
    public TextView chatsBadge, callsBadge;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before any findViewById call. setupToolbar must run before the
        // toggle is built, because the toggle takes the toolbar.
        setContentView(R.layout.activity_dashboard_layout_ant);

        PreferenceDataManager.setIsReadyToCreateDB();

        setupToolbar();

        drawerLayout = findViewById(R.id.drawer_layout);
        androidx.appcompat.app.f_2 toggle = new androidx.appcompat.app.f_2(HorseDashboardActivity.this, drawerLayout, toolbar);
        drawerLayout.a(toggle);
        toggle.e();


        navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);


        profilePicture = navigationView.d().findViewById(R.id.ivProfilePicture);
        profileBackground = navigationView.d().findViewById(R.id.ivProfilePictureBigBackground);
        name = navigationView.d().findViewById(R.id.tvName);
        nameBack = navigationView.d().findViewById(R.id.tvNameBack);
        presenceNote = navigationView.d().findViewById(R.id.tvPresenceNote);
        presenceNoteBack = navigationView.d().findViewById(R.id.tvPresenceNoteBack);
        balanceView = navigationView.d().findViewById(R.id.tvBalance);
        balanceBack = navigationView.d().findViewById(R.id.tvBalanceBack);

        designation = navigationView.d().findViewById(R.id.tvDesignation);
        officeName = navigationView.d().findViewById(R.id.tvOfficeName);

        Menu menu = navigationView.getMenu();
        DrawerMenuHelper.setupMenu(menu);


        initViewPager();
        initTabs();
        initFab();
    }


    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {

        DrawerMenuHelper.onMenuItemSelected(menuItem.getItemId(), HorseDashboardActivity.this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.c();
        // Returning true marks the tapped item as selected in the navigation view.
        return true;

    }

    @Override
    public final void setupExtras() {
    }


    /**
     * The tab positions are static fields on BaseDashboardActivity, so every dashboard shares them
     * and the last initTabPositions call wins. Chats 0, calls 1, contacts 2 must match the
     * fragment order in setupPagerAdapter and the order the tabs are passed to b in setupTabs. The
     * dashboard opens on chats.
     */
    @Override
    public final void initTabPositions() {
        BaseDashboardActivity.tabCount = 3;
        BaseDashboardActivity.callsTabPosition = 1;
        BaseDashboardActivity.contactsTabPosition = 2;
        BaseDashboardActivity.chatsTabPosition = 0;
        selectedTabPosition = 0;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here and consumed. Every other item goes to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.r(Gravity.LEFT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final void updateProfileViews() {
        ImageUtil.setImageButDefaultOnException(HorseDashboardActivity.this, PreferenceDataManager.getProfilePicturePath(), profilePicture, R.drawable.person);
        // Each value is written to both the front view and its "Back" twin, so the pairs always
        // show the same text.
        profileBackground.setImageResource(R.drawable.nav_header_bg);
        name.setText(PreferenceDataManager.getFullName());
        nameBack.setText(PreferenceDataManager.getFullName());
        presenceNote.setText(PreferenceDataManager.getPresenceNote());
        presenceNoteBack.setText(PreferenceDataManager.getPresenceNote());


        // === BALANCE VIEW ===

        balanceView.setText(String.format("%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()));
        balanceBack.setText(String.format("%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()));


        // === END BALANCE VIEW ===

        // === Designation ===



        if(designation != null) {
            designation.setText(PreferenceDataManager.getDesignation());
        }


        // === Office Name ===

        if(officeName != null) {
            officeName.setText(PreferenceDataManager.getOfficeName());
        }
    }

    @Override
    public final void updateFab() {
        // On the calls tab the dialpad icon is set but the button stays hidden. If
        // selectedTabPosition matches no tab position, the button is left as it was.
        if (selectedTabPosition == BaseDashboardActivity.callsTabPosition) {
            fab.setImageResource(R.drawable.ic_dialpad);
            fab.setVisibility(View.GONE);
        } else if (selectedTabPosition == BaseDashboardActivity.chatsTabPosition) {
            fab.setImageResource(R.drawable.ic_chat);
            fab.setVisibility(View.VISIBLE);
        } else if (selectedTabPosition == BaseDashboardActivity.contactsTabPosition) {
            fab.setImageResource(R.drawable.ic_search);
            fab.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void setupFab() {
        fab = (ImageView)findViewById(R.id.fab);

        fab.setOnClickListener(new ButtonClickListener(this, 0));
    }


    @Override
    public final void setupPagerAdapter() {


        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());

        // The fragment order (chats, calls, contacts) must match the positions set in
        // initTabPositions.
        pagerAdapter.addFragment(new ChatsFragment());
        pagerAdapter.addFragment(CallsFragment.newInstance());
        pagerAdapter.addFragment(ContactsFragment.newInstance());
    }

    @Override
    public final void setupTabViews() {

        ((TextView) chatsTab.customView.findViewById(R.id.tvTabLabel)).setText(getString(R.string.chats));
        ((TextView) callsTab.customView.findViewById(R.id.tvTabLabel)).setText(getString(R.string.calls));
        ((TextView) contactsTab.customView.findViewById(R.id.tvTabLabel)).setText(getString(R.string.contacts));

        // Only the chats and calls badges are kept. The contacts badge is always hidden.
        chatsBadge = chatsTab.customView.findViewById(R.id.tvTabBadge);
        callsBadge = callsTab.customView.findViewById(R.id.tvTabBadge);
        TextView contactTabBadge = contactsTab.customView.findViewById(R.id.tvTabBadge);
        contactTabBadge.setVisibility(View.GONE);


    }

    @Override
    public final void setupTabs() {
        tabLayout = findViewById(R.id.tabLayout);

        callsTab = tabLayout.k();
        callsTab.setCustomView(R.layout.badge_tab_layout);
        chatsTab = tabLayout.k();
        chatsTab.setCustomView(R.layout.badge_tab_layout);
        contactsTab = tabLayout.k();
        contactsTab.setCustomView(R.layout.badge_tab_layout);

        // The tabs are created as calls, chats, contacts, but passed here as chats, calls,
        // contacts. This call order, not the creation order, is what must line up with
        // initTabPositions and the pager.
        tabLayout.b(chatsTab);
        tabLayout.b(callsTab);
        tabLayout.b(contactsTab);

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
            // When the limit is hit, the notice is dismissed only if it is showing. Otherwise it
            // is shown only if it is not already showing. A null notice is ignored in both cases.
            if (notice != null && notice.isShown()) {
                notice.dismiss(3);
            }
        } else {
            if (notice != null && !notice.isShown()) {
                CurrencyConfig.showNotice(HorseDashboardActivity.this, notice);
            }
        }
    }

    @Override
    public final void updateBalanceViews() {
        balanceView.setText(String.format("%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()));
        balanceBack.setText(String.format("%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()));
    }



    @Override
    public final void updateChatsBadge(int count) {
        // A count of 0 hides the badge. Otherwise the number is shown as is, so 5 shows "5".
        if (count != defaultValue) {
            chatsBadge.setVisibility(View.VISIBLE);
            chatsBadge.setText(String.valueOf(count));
        } else {
            chatsBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void updateCallsBadge(int count) {
        // Any count other than 0 shows the badge, including negative values. Locale.ENGLISH keeps
        // the digits ASCII whatever the device locale is.
        if (count != defaultValue) {
            callsBadge.setVisibility(View.VISIBLE);
            callsBadge.setText(String.format(Locale.ENGLISH, "%d", count));
        } else {
            // INVISIBLE keeps the badge's space in the tab, while the chats badge uses GONE and
            // frees it.
            callsBadge.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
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
    public void goToEditProfile(View view) {
        EditProfileActivity.start(this);
    }
}
