package com.elvalio.itelmobiledialer.dashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.navigation.n_2;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.ui2.account.editProfile.EditProfileActivity;

import java.util.Locale;

import tabs.TabItem2;

import contacts.ContactsFragment;

import currency.CurrencyConfig;

import pager.DashboardPagerAdapter;

import base.BaseDashboardActivity;

import ui.CallsFragment;

import chat.ChatsFragment;

import drawer.DrawerMenuHelper;

/**
 * Suppresses the lint warning for the concatenated number text set on the badges.
 */
@SuppressLint("SetTextI18n")
public class AntDashboardActivity extends BaseDashboardActivity implements n_2 {

    public TextView chatBadge, callBadge;
    public TabItem2 chatTab, callTab, contactTab;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public RoundedImageView profilePictureView;
    public ImageView profileBackgroundView;
    public TextView nameView, nameBackView, presenceNoteView, presenceNoteBackView,
            balanceView, balanceBackView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_ant);

        //call to prepare the dashboard for initializing
        prepareDashboard();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer toggle is built after prepareDashboard, using the toolbar field as it stands
        // at that point.
        androidx.appcompat.app.f_2 toggle = new androidx.appcompat.app.f_2(this, drawerLayout, toolbar);
        drawerLayout.a(toggle);
        toggle.e();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        profilePictureView = navigationView.d().findViewById(R.id.ivProfilePicture);
        profileBackgroundView = navigationView.d().findViewById(R.id.ivProfilePictureBigBackground);
        nameView = navigationView.d().findViewById(R.id.tvName);
        nameBackView = navigationView.d().findViewById(R.id.tvNameBack);
        presenceNoteView = navigationView.d().findViewById(R.id.tvPresenceNote);
        presenceNoteBackView = navigationView.d().findViewById(R.id.tvPresenceNoteBack);
        balanceView = navigationView.d().findViewById(R.id.tvBalance);
        balanceBackView = navigationView.d().findViewById(R.id.tvBalanceBack);

        // The drawer menu is prepared before initializeViews runs.
        DrawerMenuHelper.prepareMenu(navigationView.getMenu());

        //calling parent class initialize views
        initializeViews();

        initProfileView();

        initFabButton();
    }

    @Override
    public void goToEditProfile(View v) {
        EditProfileActivity.start(this);
    }

    @Override
    public final void setItemPosition() {
        // Chats are at 0, calls at 1 and contacts at 2. preparePagerAdapter and handleTabs use the
        // same order without reading these fields, so changing an index means editing both
        // methods.
        tabCount = 3;
        dialpadTabIndex = 1;
        chatTabIndex = 0;
        contactTabIndex = 2;
        currentPosition = 0;
    }

    /**
     * Method is responsible for initialize the current pager adapter
     */
    @Override
    public final void preparePagerAdapter() {
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        // This fixed order must match chatTabIndex, dialpadTabIndex and contactTabIndex from
        // setItemPosition.
        pagerAdapter.addFragment(new ChatsFragment()); //fragment at 0 index
        pagerAdapter.addFragment(CallsFragment.newInstance());
        pagerAdapter.addFragment(ContactsFragment.newInstance());
    }

    @Override
    public final void handleTabs() {
        tabLayout = findViewById(R.id.tabLayout);
        callTab = tabLayout.k();
        callTab.setCustomView(R.layout.badge_tab_layout);
        chatTab = tabLayout.k();
        chatTab.setCustomView(R.layout.badge_tab_layout);
        contactTab = tabLayout.k();
        contactTab.setCustomView(R.layout.badge_tab_layout);

        // Tabs are added in the same order as the adapter pages, keeping tab and page positions
        // aligned.
        tabLayout.b(chatTab);
        tabLayout.b(callTab);
        tabLayout.b(contactTab);

        tabLayout.h();
        tabLayout.a(this);
    }

    @Override
    public final void handleRecentAndMessageTab() {
        TextView tabTwo = (TextView) chatTab.tabView.findViewById(
                R.id.tvTabLabel);
        tabTwo.setText(getString(R.string.chats));

        TextView tabThree = (TextView) callTab.tabView.findViewById(
                R.id.tvTabLabel);
        tabThree.setText(getString(R.string.calls));

        TextView tabFour = (TextView) contactTab.tabView.findViewById(
                R.id.tvTabLabel);
        tabFour.setText(getString(R.string.contacts));

        chatBadge = chatTab.tabView.findViewById(R.id.tvTabBadge);
        callBadge = callTab.tabView.findViewById(R.id.tvTabBadge);
        // Contacts never show a badge, so its badge is hidden once at setup.
        contactTab.tabView.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
    }

    @Override
    public final void handleFabIcon() {
        // Only the icon changes here. Visibility is never touched, unlike in the Alaap dashboard.
        if (currentPosition == dialpadTabIndex) {
            fabButton.setImageResource(R.drawable.ic_dialpad);
        } else if (currentPosition == chatTabIndex) {
            fabButton.setImageResource(R.drawable.ic_chat);
        } else if (currentPosition == contactTabIndex) {
            fabButton.setImageResource(R.drawable.ic_add_contact);
        }
    }

    @Override
    public final void handleProfileView() {
        ImageUtil.setImageButDefaultOnException(
                this,
                PreferenceDataManager.getProfilePicturePath(),
                profilePictureView,
                R.drawable.person
        );
        profileBackgroundView.setImageResource(R.drawable.nav_header_bg);
        // Each front view and its back view are given identical values.
        nameView.setText(PreferenceDataManager.getFullName());
        nameBackView.setText(PreferenceDataManager.getFullName());
        presenceNoteView.setText(PreferenceDataManager.getPresenceNote());
        presenceNoteBackView.setText(PreferenceDataManager.getPresenceNote());
        // Label, balance and currency are joined by single spaces. For example, "Balance:", "5.00"
        // and "USD" give "Balance: 5.00 USD". The back view always gets the same text.
        balanceView.setText(String.format(
                "%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()
        ));
        balanceBackView.setText(String.format(
                "%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()
        ));
    }

    @Override
    public final void updateBalanceView() {
        balanceView.setText(String.format(
                "%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()
        ));
        balanceBackView.setText(String.format(
                "%s %s %s",
                getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()
        ));
    }

    @Override
    public final void updateRegistrationStatus(boolean status) {
        super.updateRegistrationStatus(status);
        // When registered, an open sliding menu is closed. When not registered, a hidden one is
        // shown. A null sliding menu is skipped in both cases.
        if (status) {
            if (slidingMenu != null && slidingMenu.isMenuShowing()) {
                slidingMenu.showContent(3);
            }
        } else {
            if (slidingMenu != null && !slidingMenu.isMenuShowing()) {
                CurrencyConfig.showMenu(this, slidingMenu);
            }
        }
    }

    @Override
    public final boolean b(MenuItem item) {
        // Closes the drawer after handling any item, and always reports the item as handled.
        DrawerMenuHelper.handleMenuItem(item.getItemId(), this);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).c();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens the drawer from the left and consumes the event. Other items go to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.r(Gravity.LEFT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void switchToCallHistory() {
        tabLayout.m(callTab, true);
    }

    @Override
    public final void updateUnseenMessageCountView(int messageCount) {
        if (messageCount != 0) {
            chatBadge.setVisibility(View.VISIBLE);
            chatBadge.setText("" + messageCount);
        } else {
            chatBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void updateUnseenMissedCallCountView(int callCount) {
        if (callCount != 0) {
            callBadge.setVisibility(View.VISIBLE);
            callBadge.setText(String.format(Locale.ENGLISH, "%d", callCount));
        } else {
            // INVISIBLE keeps the call badge's space. The chat badge uses GONE instead.
            callBadge.setVisibility(View.INVISIBLE);
        }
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

    /**
     * Left empty, so search visibility does not change with the selected tab.
     */
    @Override
    public final void handleSearchIcon() {
    }
}
