package com.elvalio.itelmobiledialer.dashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

import k9.g_2;

import mi.CurrencyConfig;

import ni.DashboardPagerAdapter;

import pf.LogFileProvider;
import pf.SecondaryLogFileProvider;

import sk.BaseDashboardActivity;

import tg.FeatureFlags;

import timber.log.Timber;

import ui.CallLogFragment;

import yi.ChatListFragment;

import zf.DrawerMenuHelper;

/**
 * Balance lines are built from the format "label balance currency" rather than from a translated
 * string resource.
 */
@SuppressLint("SetTextI18n")
public class FoxDashboardActivity extends BaseDashboardActivity implements NavigationView.OnNavigationItemSelectedListener {

    public RoundedImageView profileImage;
    public ImageView profileBigBackground;
    public TextView nameText;
    public TextView presenceNote;
    public TextView presenceNoteBack;
    public TextView nameBackText;
    public TextView numberText;
    public TextView balanceText;
    public TextView balanceBackText;

    public g_2 chatTab, callTab, contactTab;
    public TextView chatBadge, callBadge;
    public DrawerLayout drawerLayout;
    public NavigationView navView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_fox);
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
        nameBackText =  navView.d().findViewById(R.id.tvNameBack);
        presenceNote =  navView.d().findViewById(R.id.tvPresenceNote);
        presenceNoteBack =  navView.d().findViewById(R.id.tvPresenceNoteBack);

        balanceText =  navView.d().findViewById(R.id.tvBalance);
        balanceBackText =  navView.d().findViewById(R.id.tvBalanceBack);

        DrawerMenuHelper.prepareMenu(navView.getMenu());
        initDashboardPager();
        initDashboardListeners();
        initDashboardState();

        invalidateOptionsMenu();

        // Log the first 20000 characters of each log file
        String fileContents = "";
        try {
            File file = LogFileProvider.getFile();

            // A null file logs an empty string rather than skipping the log call.
            if (file != null) {
                StringBuilder text = new StringBuilder();
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null && text.length() < 20 * 1000) {
                    text.append(line);
                }
                br.close();

                fileContents = text.toString();
            }

        } catch (IOException e) {
            com.solnetro.base.util.I.err(e);
            e.printStackTrace();
        }
        Timber.i(fileContents);

        // Reset so that a null or failed second file logs an empty string instead of repeating the
        // first file's contents.
        fileContents = "";
        try {
            File file = SecondaryLogFileProvider.getFile();

            if (file != null) {
                StringBuilder text = new StringBuilder();
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null && text.length() < 20 * 1000) {
                    text.append(line);
                }
                br.close();

                fileContents = text.toString();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        Timber.i(fileContents);

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is consumed here and returns true, so the base class never
        // receives it.
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.r(Gravity.LEFT);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void updateNavHeader() {
        ImageUtil.setImageButDefaultOnException(this, PreferenceDataManager.getProfilePicturePath(), profileImage, R.drawable.person);
        profileBigBackground.setImageResource(R.drawable.nav_header_bg);
        nameText.setText(PreferenceDataManager.getFullName());
        // Only numberText is null-checked. The other header views are assumed to exist in this
        // layout. This variant shows the user name, not the phone number.
        if (numberText != null) {
            numberText.setText(PreferenceDataManager.getUserName());
        }
        nameBackText.setText(PreferenceDataManager.getFullName());
        // The holder may be absent from the header, so every use is null-checked. The presence
        // note texts are filled only when the flag is on.
        View holder = navView.d().findViewById(R.id.presenceNoteHolder);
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

        // The same text goes to the front and back views, and updateBalance repeats it; keep all
        // four in sync. For example, balance 12.5 and currency USD give "<label> 12.5 USD".
        balanceText.setText(String.format("%s %s %s", getString(R.string.balance_colon), PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()));
        balanceBackText.setText(String.format("%s %s %s", getString(R.string.balance_colon), PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()));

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
        // tabCount and the indices must match the order of setupViewPager and setupTabs. A
        // contactTabIndex of -1 never equals a real tab position, so contact-only branches stay
        // inactive.
        tabCount = 2;
        callTabIndex = 1;
        chatTabIndex = 0;
        contactTabIndex = -1;
        currentTab = 0;
    }

    @Override
    public final void setupViewPager() {
        // Fragments are added in page order: chat at 0, then call at 1, matching chatTabIndex and
        // callTabIndex.
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new ChatListFragment());
        pagerAdapter.addFragment(CallLogFragment.newInstance());
    }


    @Override
    public final void updateChatBadge(int badge) {
        // Any nonzero count, including a negative one, shows the badge. Zero uses GONE here, so
        // the badge frees its space.
        if (badge != 0) {
            chatBadge.setVisibility(View.VISIBLE);
            chatBadge.setText(String.valueOf(badge));
        } else {
            chatBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void updateCallBadge(int badge) {
        // The call badge uses INVISIBLE, so it keeps its space. Locale.ENGLISH keeps the digits
        // ASCII whatever the device locale is.
        if (badge != 0) {
            callBadge.setVisibility(View.VISIBLE);
            callBadge.setText(String.format(Locale.ENGLISH, "%d", badge));
        } else {
            callBadge.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public final void initTabViews() {
        // contactTab had its custom view set in setupTabs even though it is never added, so these
        // lookups still find its label and badge.
        TextView chatText = (TextView) chatTab.e.findViewById(R.id.tvTabLabel);
        chatText.setText(getString(R.string.chats));
        TextView callText = (TextView) callTab.e.findViewById(R.id.tvTabLabel);
        callText.setText(getString(R.string.calls));
        TextView contactText = (TextView) contactTab.e.findViewById(R.id.tvTabLabel);
        contactText.setText(getString(R.string.contacts));

        chatBadge = (TextView) chatTab.e.findViewById(R.id.tvTabBadge);
        callBadge = (TextView) callTab.e.findViewById(R.id.tvTabBadge);

        TextView contactBadge = (TextView) contactTab.e.findViewById(R.id.tvTabBadge);
        contactBadge.setVisibility(View.GONE);
    }

    @Override
    public final void setupTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.tabLayout = tabLayout;

        // Creation order is not display order. Tabs are added chat first, then call, which must
        // agree with chatTabIndex 0 and callTabIndex 1. contactTab is never added.
        callTab = tabLayout.k();
        callTab.b(R.layout.badge_tab_layout);

        chatTab = tabLayout.k();
        chatTab.b(R.layout.badge_tab_layout);

        contactTab = tabLayout.k();
        contactTab.b(R.layout.badge_tab_layout);

        //Here the order of adding tabs should be such that it matches the order to be shown in the UI

        tabLayout.b(chatTab);
        tabLayout.b(callTab);

        tabLayout.h();
        tabLayout.a(this);
    }


    @Override
    public final void updateTabIcon() {
        if (currentTab == callTabIndex) {
            actionButton.setImageResource(R.drawable.ic_dialpad);
        } else if (currentTab == chatTabIndex) {
            actionButton.setImageResource(R.drawable.ic_chat);
        } else if (currentTab == contactTabIndex) {
            actionButton.setImageResource(R.drawable.ic_add_contact);
        }
    }


    @Override
    public final void selectHomeTab() {
        // The home tab is the call tab at position 1, not the initial currentTab of 0.
        tabLayout.m(callTab, true);
    }


    @Override
    public final void onTabsRefreshed() {

    }


    @Override
    public final void setDrawerLocked(boolean locked) {
        // In this variant, locking only affects the snackbar. A null snackbar is skipped in both
        // branches.
        if (locked) {
            if (snackbar != null && snackbar.f()) {
                snackbar.a(3);
            }
        } else {
            if (snackbar != null && !snackbar.f()) {
                CurrencyConfig.showSnackbar(this, snackbar);
            }
        }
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
    public final void updateBalance() {
        balanceText.setText(String.format("%s %s %s", getString(R.string.balance_colon), PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()));
        balanceBackText.setText(String.format("%s %s %s", getString(R.string.balance_colon), PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()));
    }
}
