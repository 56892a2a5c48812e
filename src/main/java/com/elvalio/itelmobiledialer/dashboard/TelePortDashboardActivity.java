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
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

import sheet.SheetBehavior;

import tabs.TabItem2;

import currency.CurrencyConfig;

import pager.DashboardPagerAdapter;

import dashboardbase.BaseDashboardActivity;

import features.FeatureFlags;

import chats.ChatsFragment;

import drawer.DrawerMenuHelper;

/**
 * Dashboard with a side drawer and one chats tab. The drawer header views are looked up once in
 * onCreate, and updateProfile and updateBalance use them without null checks, so those two must
 * only run after onCreate.
 */
@SuppressLint("SetTextI18n")
public class TelePortDashboardActivity extends BaseDashboardActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public TabItem2 chatTab;
    public TextView badgeView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public RoundedImageView profileImage;
    public ImageView profileBackgroundImage;
    public TextView presenceNoteText;
    public TextView presenceNoteBackText;
    public TextView nameText;
    public TextView nameBackText;
    public TextView balanceText;
    public TextView balanceBackText;

    /**
     * Icon follows currentTab. initConstants sets TAB_CONTACTS to -1, so the contacts branch runs
     * only if currentTab is set to -1. A value matching no constant leaves the icon unchanged.
     */
    @Override
    public final void updateTabIcon() {
        int tab = currentTab;
        if (tab == TAB_DIALPAD) {
            tabIcon.setImageResource(R.drawable.ic_dialpad);
        }
        else if (tab == TAB_CHAT) {
            tabIcon.setImageResource(R.drawable.ic_chat);
        }
        else if (tab == TAB_CONTACTS) {
            tabIcon.setImageResource(R.drawable.ic_add_contact);
        }
    }

    @Override
    public final void updateProfile() {
        String imagePath = PreferenceDataManager.getProfilePicturePath();

        ImageUtil.setImageButDefaultOnException(this, imagePath, profileImage, R.drawable.person);
        ImageUtil.setImageButDefaultOnException(this, imagePath, profileBackgroundImage, R.drawable.person);

        nameText.setText(PreferenceDataManager.getFullName());
        nameBackText.setText(PreferenceDataManager.getFullName());

        // presenceNoteHolder may be absent from the header. The null checks make visibility a
        // no-op then, but the note texts are still written while the flag is on.
        View view = navigationView.d().findViewById(R.id.presenceNoteHolder);
        if (FeatureFlags.presenceNoteEnabled) {
            presenceNoteText.setText(PreferenceDataManager.getPresenceNote());
            presenceNoteBackText.setText(PreferenceDataManager.getPresenceNote());
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
        else if (view != null) {
            view.setVisibility(View.GONE);
        }

        // Label, balance and currency joined by single spaces. For example, a label "Balance:",
        // balance 12.50 and currency USD give "Balance: 12.50 USD". Both texts get the same
        // string; updateBalance builds it the same way and must stay in step.
        Object[] args = new Object[3];
        args[0] = getString(R.string.balance_colon);
        args[1] = PreferenceDataManager.getBalance();
        int currencyType = CurrencyConfig.currencyType;
        args[2] = PreferenceDataManager.getCurrency();
        balanceText.setText(String.format("%s %s %s", args));
        balanceBackText.setText(String.format("%s %s %s", getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()));
    }

    /**
     * Needs setupTabLayout to have run first, since chatTab's custom view comes from
     * badge_tab_layout. badgeView is cached here for updateBadgeCount.
     */
    @Override
    public final void setupTabLabel() {
        ((TextView) chatTab.customView.findViewById(R.id.tvTabLabel)).setText(getString(R.string.chats));
        badgeView = (TextView) chatTab.customView.findViewById(R.id.tvTabBadge);
    }

    /**
     * Only the chat tab is added, with a custom layout that holds the label and badge. This
     * activity is registered on the tab layout.
     */
    @Override
    public final void setupTabLayout() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        chatTab = tabLayout.k();
        chatTab.setCustomView(R.layout.badge_tab_layout);

        tabLayout.b(chatTab);
        tabLayout.h();

        tabLayout.a(this);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The drawer is closed after the item is handled. Returning true marks the selection as
        // consumed.
        DrawerMenuHelper.handleMenuItem(item.getItemId(), this);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).c();
        return true;
    }

    /**
     * ChatsFragment is the only page, so pager index 0 is chats, matching TAB_CHAT = 0.
     */
    @Override
    public final void setupFragments() {
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new ChatsFragment());
    }

    /**
     * TAB_CONTACTS = -1 never equals a real tab index. currentTab starts on the chat tab.
     */
    @Override
    public final void initConstants() {
        TAB_COUNT = 2;
        TAB_DIALPAD = 1;
        TAB_CHAT = 0;
        TAB_CONTACTS = -1;

        currentTab = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_teleport);

        // The toolbar must exist before the drawer toggle is built, because the toggle is created
        // with it.
        setupToolbar();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar);
        drawerLayout.a(toggle);
        toggle.e();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // All header views come from the same header as presenceNoteHolder in updateProfile.
        profileImage = (RoundedImageView) navigationView.d().findViewById(R.id.ivProfilePicture);
        profileBackgroundImage = (ImageView) navigationView.d().findViewById(R.id.ivProfilePictureBigBackground);
        nameText = (TextView) navigationView.d().findViewById(R.id.tvName);
        nameBackText = (TextView) navigationView.d().findViewById(R.id.tvNameBack);
        presenceNoteText = (TextView) navigationView.d().findViewById(R.id.tvPresenceNote);
        presenceNoteBackText = (TextView) navigationView.d().findViewById(R.id.tvPresenceNoteBack);
        balanceText = (TextView) navigationView.d().findViewById(R.id.tvBalance);
        balanceBackText = (TextView) navigationView.d().findViewById(R.id.tvBalanceBack);

        DrawerMenuHelper.setupMenu(navigationView.getMenu());

        setupViewPager();
        setupTabs();
        setupBottomSheet();

        invalidateOptionsMenu();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item is handled here with the left drawer edge. Every other item falls
        // through to the base class.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.r(Gravity.LEFT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void updateBalance() {
        Object[] args = new Object[3];
        args[0] = getString(R.string.balance_colon);
        args[1] = PreferenceDataManager.getBalance();
        int currencyType = CurrencyConfig.currencyType;
        args[2] = PreferenceDataManager.getCurrency();
        balanceText.setText(String.format("%s %s %s", args));
        balanceBackText.setText(String.format("%s %s %s", getString(R.string.balance_colon),
                PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()));
    }

    @Override
    public final void setSheetVisible(boolean isVisible) {
        // When sheetBehavior is null, both directions do nothing. The state only changes when the
        // current hidden state differs from the one requested.
        if (isVisible) {
            SheetBehavior behavior = sheetBehavior;
            if (behavior != null && behavior.isHidden()) {
                sheetBehavior.setState(3);
            }
        }
        else {
            SheetBehavior behavior = sheetBehavior;
            if (behavior != null && !behavior.isHidden()) {
                CurrencyConfig.hideBottomSheet(this, sheetBehavior);
            }
        }
    }

    @Override
    public final void updateBadgeCount(int count) {
        // Zero hides the badge. Any other value, including a negative one, is shown as its decimal
        // text.
        if (count != 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(count));
        }
        else {
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setupSecondaryTabLabel() {

    }

    @Override
    public final void setupOptionMenu() {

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

    @Override
    public final void updateSecondaryBadgeCount(int count) {

    }
}
