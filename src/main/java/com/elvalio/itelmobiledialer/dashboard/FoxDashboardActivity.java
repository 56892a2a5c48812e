/*
 * Builds a two-page dashboard, chats then call log, with a side navigation drawer whose header
 * shows the user's picture, name, user name, optional presence note and balance. onCreate inflates
 * the layout, wires the drawer toggle and header views, and then runs the inherited setupPager,
 * initDashboardListeners and initDashboardState. The other overrides fill in DashboardActivity's
 * hooks, and they share the tab index fields set in setupNavigation, which pager, tab and button
 * logic all compare against. onCreate also writes the start of two log files to Timber.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.setting.RoundedImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;


import currency.DashboardPanelHelpers;

import pager.DashboardPagerAdapter;

import pf.LogFileProvider;
import pf.SecondaryLogFileProvider;

import app.dashboard.DashboardActivity;
import app.dashboard.DashboardClickListener;

import app.settings.FeatureFlags;

import timber.log.Timber;

import calllog.CallLogControllerFragment;

import com.solnetro.base.im.chatList.ChatListFragment;

import drawer.DrawerMenuHelper;

/**
 * Silences the lint check on text built in code, such as the formatted balance strings passed to
 * setText below.
 */
@SuppressLint("SetTextI18n")
public class FoxDashboardActivity extends DashboardActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Header views, looked up once in onCreate from the drawer's first header view and refilled
     * from preferences in refreshOnResume.
     */
    public RoundedImageView profileImage;
    public ImageView profileBigBackground;
    public TextView nameText;
    public TextView presenceNote;
    public TextView presenceNoteBack;
    public TextView nameBackText;
    public TextView numberText;
    public TextView balanceText;
    public TextView balanceBackText;

    /**
     * Created in setupFragments; setupPreferences and startCall read them, so they are null before
     * setupFragments runs.
     */
    public TabLayout.Tab chatTab, callTab, contactTab;
    /**
     * Badge views of the chat and call tabs, looked up in setupPreferences and written by
     * onPageOpened and onPageClosed.
     */
    public TextView chatBadge, callBadge;
    public DrawerLayout drawerLayout;
    public NavigationView navView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_fox);
        // Runs before the toggle is built, because the toggle reads the inherited toolbar field.
        initBaseViews();
        drawerLayout =  findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Makes the toggle's indicator match the drawer's current open or closed state.
        toggle.syncState();

        navView =  findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);
        // Every header lookup uses the first header view; an id absent from that header leaves its
        // field null, and only numberText is null-checked later.
        profileImage = navView.getHeaderView(0).findViewById(R.id.ivProfilePicture);
        profileBigBackground = navView.getHeaderView(0).findViewById(R.id.ivProfilePictureBigBackground);

        nameText = navView.getHeaderView(0).findViewById(R.id.tvName);
        numberText = navView.getHeaderView(0).findViewById(R.id.tvNumber);
        nameBackText =  navView.getHeaderView(0).findViewById(R.id.tvNameBack);
        presenceNote =  navView.getHeaderView(0).findViewById(R.id.tvPresenceNote);
        presenceNoteBack =  navView.getHeaderView(0).findViewById(R.id.tvPresenceNoteBack);

        balanceText =  navView.getHeaderView(0).findViewById(R.id.tvBalance);
        balanceBackText =  navView.getHeaderView(0).findViewById(R.id.tvBalanceBack);

        DrawerMenuHelper.prepareMenu(navView.getMenu());
        setupPager();
        initDashboardListeners();
        initDashboardState();

        // Forces the options menu to be rebuilt now that the drawer and pager are set up.
        invalidateOptionsMenu();

        // Log the first 20000 characters of each log file
        String fileContents = "";
        try {
            // An IOException from either file is caught separately, so a failure on the first file
            // still lets the second be read and logged.
            File file = LogFileProvider.getFile();

            if (file != null) {
                StringBuilder text = new StringBuilder();
                try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                    String line;
                    // Stops once the text reaches 20000 characters, checked before each append, so
                    // the last line can overshoot: at 19990 characters a 50-character line gives
                    // 20040. Lines are joined with no separator.
                    while ((line = br.readLine()) != null && text.length() < 20 * 1000) {
                        text.append(line);
                    }
                }

                fileContents = text.toString();
            }

        } catch (IOException e) {
            // Only the first file's failure is also reported through I.err.
            com.solnetro.base.util.I.err(e);
            e.printStackTrace();
        }
        // If the provider returns no file, the message logged is the empty initial value.
        Timber.i(fileContents);

        // Reset so that a failed second read does not log the first file's text again.
        fileContents = "";
        try {
            File file = SecondaryLogFileProvider.getFile();

            if (file != null) {
                StringBuilder text = new StringBuilder();
                try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                    String line;
                    while ((line = br.readLine()) != null && text.length() < 20 * 1000) {
                        text.append(line);
                    }
                }

                fileContents = text.toString();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        Timber.i(fileContents);

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home (hamburger) item opens the drawer from the left edge; every other item
                // goes to the superclass.
                drawerLayout.openDrawer(Gravity.LEFT);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void refreshOnResume() {
        // Loads the stored picture path into the round header image, with R.drawable.person passed
        // as the fallback.
        ImageUtil.setImageButDefaultOnException(this, PreferenceDataManager.getProfilePicturePath(), profileImage, R.drawable.person);
        profileBigBackground.setImageResource(R.drawable.nav_header_bg);
        nameText.setText(PreferenceDataManager.getFullName());
        // numberText is shown the user name, not a phone number; it is the only header view
        // checked for null.
        if (numberText != null) {
            numberText.setText(PreferenceDataManager.getUserName());
        }
        nameBackText.setText(PreferenceDataManager.getFullName());
        // The holder is looked up on every resume and may be absent from the header layout.
        View holder = navView.getHeaderView(0).findViewById(R.id.presenceNoteHolder);
        // When the flag is off, the note text is left as it was and only its holder is hidden.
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

        // Joins the label, balance and currency with single spaces; a label "L", balance "5.00"
        // and currency "C" give "L 5.00 C". The same text goes on the front and back views.
        balanceText.setText(String.format("%s %s %s", getString(R.string.balance_colon), PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()));
        balanceBackText.setText(String.format("%s %s %s", getString(R.string.balance_colon), PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()));

    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        DrawerMenuHelper.handleItem(id, this);
        // Same id as drawerLayout, so this is the same drawer view.
        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        // Returning true keeps the tapped item shown as selected.
        drawer.closeDrawers();
        return true;
    }

    @Override
    public final void setupNavigation() {
        // TAB_COUNT and the indices must match the order of setupViewPager and setupTabs. A
        // contactTabIndex of -1 never equals a real tab position, so contact-only branches stay
        // inactive.
        TAB_COUNT = 2;
        callTabIndex = 1;
        imTabIndex = 0;
        contactTabIndex = -1;
        // The dashboard starts on page 0, the chat page.
        currentPage = 0;
    }

    @Override
    public final void preparePagerAdapter() {
        // Fragments are added in page order: chat at 0, then call at 1, matching imTabIndex and
        // callTabIndex.
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new ChatListFragment());
        pagerAdapter.addFragment(new CallLogControllerFragment());
    }


    @Override
    public final void onPageOpened(int badge) {
        // A non-zero count is shown on the chat tab's badge; zero removes it from layout with
        // GONE.
        if (badge != 0) {
            chatBadge.setVisibility(View.VISIBLE);
            chatBadge.setText(String.valueOf(badge));
        } else {
            chatBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageClosed(int badge) {
        // This writes the call tab's badge; zero uses INVISIBLE, which keeps its space.
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        if (badge != 0) {
            callBadge.setVisibility(View.VISIBLE);
            callBadge.setText(String.format(Locale.ENGLISH, "%d", badge));
        } else {
            callBadge.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public final void setupPreferences() {
        // Needs setupFragments to have created every tab with its custom view; otherwise these
        // lookups throw on a null tab.
        TextView chatText = (TextView) chatTab.getCustomView().findViewById(R.id.tvTabLabel);
        chatText.setText(getString(R.string.chats));
        TextView callText = (TextView) callTab.getCustomView().findViewById(R.id.tvTabLabel);
        callText.setText(getString(R.string.calls));
        // contactTab gets a label and a hidden badge even though it is not shown.
        TextView contactText = (TextView) contactTab.getCustomView().findViewById(R.id.tvTabLabel);
        contactText.setText(getString(R.string.contacts));

        chatBadge = (TextView) chatTab.getCustomView().findViewById(R.id.tvTabBadge);
        callBadge = (TextView) callTab.getCustomView().findViewById(R.id.tvTabBadge);

        TextView contactBadge = (TextView) contactTab.getCustomView().findViewById(R.id.tvTabBadge);
        contactBadge.setVisibility(View.GONE);
    }

    @Override
    public final void setupFragments() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        this.tabLayout = tabLayout;

        // Creation order is not display order. Tabs are added chat first, then call, which must
        // agree with imTabIndex 0 and callTabIndex 1. contactTab is never added.
        callTab = tabLayout.newTab();
        callTab.setCustomView(R.layout.badge_tab_layout);

        chatTab = tabLayout.newTab();
        chatTab.setCustomView(R.layout.badge_tab_layout);

        contactTab = tabLayout.newTab();
        contactTab.setCustomView(R.layout.badge_tab_layout);

        //Here the order of adding tabs should be such that it matches the order to be shown in the UI

        tabLayout.addTab(chatTab);
        tabLayout.addTab(callTab);

        // Clearing first keeps repeated calls from registering this activity twice.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }


    @Override
    public final void refreshCallList() {
        // Only the first matching index applies; with contactTabIndex at -1 the third branch
        // cannot match, and an unmatched page leaves the icon unchanged.
        if (currentPage == callTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_dialpad);
        } else if (currentPage == imTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_chat);
        } else if (currentPage == contactTabIndex) {
            searchButtonView.setImageResource(R.drawable.ic_add_contact);
        }
    }


    @Override
    public final void startCall() {
        // The home tab is the call tab at position 1, not the initial currentPage of 0.
        tabLayout.selectTab(callTab, true);
    }


    @Override
    public final void onTabsReady() {

    }


    @Override
    public final void setDrawerOpen(boolean locked) {
        // In this variant, locking only affects the drawer. A null drawer is skipped in both
        // branches.
        if (locked) {
            // Locking closes an open drawer at gravity 3.
            if (drawer != null && drawer.isOpen()) {
                drawer.closeDrawer(3);
            }
        } else {
            if (drawer != null && !drawer.isOpen()) {
                // Unlocking runs DashboardPanelHelpers.setupDrawer only when the drawer is present
                // and closed.
                DashboardPanelHelpers.setupDrawer(this, drawer);
            }
        }
    }

    @Override
    public final void onStart() {
        // These lifecycle overrides only call through to the superclass; being final, no subclass
        // can override them.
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
    public final void onDialerReady() {
        // Refreshes both balance views in the same format as refreshOnResume.
        balanceText.setText(String.format("%s %s %s", getString(R.string.balance_colon), PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()));
        balanceBackText.setText(String.format("%s %s %s", getString(R.string.balance_colon), PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()));
    }

    @Override
    public final void setupTabs() {
        // The floating action button: its image follows the page (refreshCallList), its click is
        // the dashboard's page action.
        searchButtonView = findViewById(R.id.fab);
        // The listener gets this activity and the fixed argument 1.
        searchButtonView.setOnClickListener(new DashboardClickListener(this, 1));
    }

    @Override
    public final void refreshUnseenBadges() {
        // The search stays the same on every page here.
    }

    @Override
    public final void refreshToolbar() {
        // The toolbar's title does not change with the page here.
    }
}
