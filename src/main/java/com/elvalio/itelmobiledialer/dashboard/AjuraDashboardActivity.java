package com.elvalio.itelmobiledialer.dashboard;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.f_2;
import androidx.appcompat.app.m_2;
import androidx.drawerlayout.widget.DrawerLayout;

import balance.BalanceHelper;

import callevent.CallEventDispatcher;
import callevent.CallEventInfo;
import callevent.CallEventListener;

import callstate.CallStateHelper;

import chats.ChatsFragment;

import com.android.billingclient.api.a;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.navigation.n_2;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.bridges.register.RegisterEventHook;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.Country;
import com.solnetro.base.util.ImageUtil;
import com.solnetro.base.util.Log;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchManager;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchType;
import com.elvalio.itelmobiledialer.ui2.account.editProfile.EditProfileActivity;

import contacts.ContactsFragment;

import countries.CountryData;

import dashboardsupport.ActionClickListener;
import dashboardsupport.BaseDashboardActivity;
import dashboardsupport.CallIndicatorUpdater;
import dashboardsupport.DrawerStateListener;
import dashboardsupport.NavigationClickListener;
import dashboardsupport.RegisterStateListener;

import dialerutil.DialerUtil;

import dialogs.DialogClickListener;

import imconfig.ImConfig;

import java.util.Locale;

import keypad.KeypadFragment;

import pager.DashboardPagerAdapter;

import recent.RecentFragment;

import tabs.TabItem2;

import timber.log.Timber;

@SuppressLint("SetTextI18n")
public class AjuraDashboardActivity extends BaseDashboardActivity implements n_2, CallEventListener {

    public static int KEYPAD_TAB_INDEX = 2;
    public TabItem2 chatsTab;
    public TabItem2 recentTab;
    public TabItem2 contactsTab;
    public TabItem2 keypadTab;

    public ImageView chatsIcon;
    public ImageView recentIcon;
    public ImageView contactsIcon;
    public ImageView keypadIcon;

    public TextView recentBadge;
    public TextView chatsBadge;

    public TextView chatsLabel;
    public TextView recentLabel;
    public TextView contactsLabel;
    public TextView keypadLabel;

    public DrawerLayout drawerLayout;
    public f_2 drawerToggle;
    public RoundedImageView profileImage;
    public View runningCallIndicator;
    public TextView callDurationText;
    public TextView balanceText;
    public ImageView regStatusIcon;
    public ToggleButton roamingSwitch;
    public boolean registered = false;

    /**
     * The int picks the action set the listener runs: 0 is used for the FAB, 1 for the
     * running-call indicator and 2 for every drawer entry wired in onCreate.
     */
    public final ActionClickListener menuClickListener = new ActionClickListener(this, 2);
    public final RegisterStateListener registerListener = new RegisterStateListener(this);

    @Override
    public final void setUpToolbar() {
        // Returns early once the toolbar is set, so registerListener is observed at most once per
        // instance; onDestroy removes it again.
        if (this.toolbar != null) {
            return;
        }

        this.setSupportActionBar(this.toolbar = this.findViewById(R.id.toolbar));
        androidx.appcompat.app.a ab = this.getSupportActionBar();
        if (ab != null) {
            ab.r(true);
            ab.p();
            ab.o(false);
            ab.A(null);
        }

        this.balanceText = this.findViewById(R.id.balance);
        this.regStatusIcon = this.findViewById(R.id.regStatus);

        RegisterEventHook.observe(this.registerListener);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dashboard_layout_azura);
        this.setUpBaseViews();
        this.drawerLayout = this.findViewById(R.id.drawer_layout);
        // this.toolbar is passed to the toggle here, so it must already be assigned when this line
        // runs, or the toggle gets null.
        this.drawerToggle = new f_2(this, this.drawerLayout, this.toolbar);
        // Turn off the default drawer indicator so the custom up icon is shown instead
        if (this.drawerToggle.e) {
            this.drawerToggle.c(this.drawerToggle.d, 0);
            this.drawerToggle.e = false;
        }
        Drawable drawerIcon = this.drawerToggle.b.getResources().getDrawable(R.drawable.ic_drawer);
        // Without the custom drawable, the value from drawerToggle.a.p() is used and f stays
        // false, so onConfigurationChanged reloads it.
        if (drawerIcon == null) {
            this.drawerToggle.d = this.drawerToggle.a.p();
            this.drawerToggle.f = false;
        } else {
            this.drawerToggle.d = drawerIcon;
            this.drawerToggle.f = true;
        }
        if (!this.drawerToggle.e) {
            this.drawerToggle.c(this.drawerToggle.d, 0);
        }
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        this.drawerLayout.a(this.drawerToggle);
        this.drawerToggle.e();
        this.drawerLayout.a(new DrawerStateListener(this));
        NavigationView navigationView = this.findViewById(R.id.nav_view);
        View headerLayout = navigationView.d();
        this.profileImage = headerLayout.findViewById(R.id.ivProfilePicture);
        TextView nameLbl = headerLayout.findViewById(R.id.tvName);
        nameLbl.setText(PreferenceDataManager.getFullName());
        ImageView flagImage = headerLayout.findViewById(R.id.icon_side_menu_flag);
        String phoneNumber = PreferenceDataManager.getUserName();
        // The flag comes from the country code taken from the stored user name, while the number
        // shown below comes from getUserPhoneNo().
        Country country = (Country) CountryData.countryMap.get(DialerUtil.getCountryCode(phoneNumber));
        flagImage.setImageResource(country.flagDrawableId);
        TextView mobileNumberTv = headerLayout.findViewById(R.id.subscriber_phone_number);
        mobileNumberTv.setText("+" + PreferenceDataManager.getUserPhoneNo());
        headerLayout.findViewById(R.id.roamingLayout).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlMakeCall).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.lnlCheckRates).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.lnlBuyCredits).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlSchedulingRoaming).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlRoamingPackage).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlAjuraGlobalNumber).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlOutcallPackage).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlMobileRecharge).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlRechargeHistory).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlSupportChat).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlVoiceMail).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlProfile).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlSetting).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlShare).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.rtlFaq).setOnClickListener(menuClickListener);
        headerLayout.findViewById(R.id.termsOfUse).setOnClickListener(menuClickListener);
        TextView versionName = headerLayout.findViewById(R.id.versionName);
        versionName.setText("1.1.60");

        roamingSwitch = headerLayout.findViewById(R.id.ns_roam_switch);
        updateRoamingSwitch();

        // The view pager, listeners and observers are set up only after the drawer and header
        // views exist.
        this.setUpViewPager();
        this.setUpListeners();
        this.setUpObservers();
        this.callDurationText = this.findViewById(R.id.tvCallDuration);
        this.runningCallIndicator = this.findViewById(R.id.runningCallIndicator);
        // onResume reads callDurationText and runningCallIndicator, so both must be found here in
        // onCreate.
        this.runningCallIndicator.setOnClickListener(new ActionClickListener(this, 1));
    }

    // Tab positions follow the order in which setUpTabLayout adds the tabs
    @Override
    public final void setUpTabIndexes() {
        // These indexes must match the add order in setUpTabLayout (recent, contacts, keypad,
        // chats). handleFabIcon, handleSearchIcon and onCreateOptionsMenu all branch on them.
        TAB_COUNT = 4;
        RECENT_TAB_INDEX = 0;
        CONTACTS_TAB_INDEX = 1;
        KEYPAD_TAB_INDEX = 2;
        CHATS_TAB_INDEX = 3;
        // The starting currentTabIndex, 3, is the chats position.
        currentTabIndex = 3;
    }

    @Override
    public final void setUpPagerAdapter() {
        this.pagerAdapter = new DashboardPagerAdapter(this.getSupportFragmentManager());
        this.pagerAdapter.addFragment(new ChatsFragment());
        this.pagerAdapter.addFragment(RecentFragment.newInstance());
        this.pagerAdapter.addFragment(new ContactsFragment());
        this.pagerAdapter.addFragment(new KeypadFragment());
    }

    @Override
    public final void handleFab() {
        Timber.i("handleFab ++");
        this.fab = this.findViewById(R.id.fab);
        this.fab.setOnClickListener(new ActionClickListener(this, 0));
        Timber.i("handleFab --");
    }

    @Override
    public final void handleFabIcon() {
        Timber.i("handleFabIcon " + this.currentTabIndex);
        // The first matching index wins. An index outside 0 to 3 leaves the FAB as it was.
        if (this.currentTabIndex == CONTACTS_TAB_INDEX) {
            this.fab.setVisibility(View.VISIBLE);
            this.fab.setImageResource(R.drawable.ic_add_contact);
        } else if (this.currentTabIndex == RECENT_TAB_INDEX) {
            this.fab.setVisibility(View.VISIBLE);
            this.fab.setImageResource(R.drawable.ic_dialpad);
        } else if (this.currentTabIndex == KEYPAD_TAB_INDEX) {
            // The FAB is hidden only on the keypad tab.
            this.fab.setVisibility(View.GONE);
        } else if (this.currentTabIndex == CHATS_TAB_INDEX) {
            this.fab.setVisibility(View.VISIBLE);
            this.fab.setImageResource(R.drawable.ic_new_chat);
        }
    }

    public final void updateRoamingSwitch() {
        String didNumber = PreferenceDataManager.quickGet("KEY_DID_NUMBER", "");
        boolean isActivated = PreferenceDataManager.quickGet("KEY_DID_NUMBER_ACTIVATED", false);
        // The switch is on only when a DID number is stored and is non-empty and the activation
        // flag is true. A missing number defaults to "" and reads as off.
        boolean isOnOnline = !didNumber.equals("") && isActivated;
        if (isOnOnline) {
            roamingSwitch.setChecked(true);
        } else {
            roamingSwitch.setChecked(false);
        }
    }


    @Override
    public final void loadProfilePicture() {
        ImageUtil.setImageButDefaultOnException(this, PreferenceDataManager.getProfilePicturePath(), this.profileImage, R.drawable.person);
    }

    @Override
    public final void handleSearchIcon() {
        // Search is offered on the contacts and chats tabs only. invalidateOptionsMenu makes
        // onCreateOptionsMenu run again with the new flag.
        if (this.currentTabIndex != KEYPAD_TAB_INDEX && this.currentTabIndex != RECENT_TAB_INDEX) {
            this.showSearch = true;
            this.invalidateOptionsMenu();
        } else {
            this.showSearch = false;
            this.invalidateOptionsMenu();
        }

        Log.i("DashboardActivity", "handleSearchIcon ");
    }

    @Override
    public final void changeSearchIcon() {
        Log.i("DashboardActivity", "changeSearchIcon ++");
        ImageView searchIcon = (ImageView) this.searchView.findViewById(com.facebook.R.id.search_button);
        // The search view may not contain this button, so a null result leaves the icon as it was.
        if (searchIcon != null) {
            searchIcon.setImageResource(R.drawable.ic_search);
        }

        Log.i("DashboardActivity", "changeSearchIcon --");
    }

    @Override
    public final void setUpTabViews() {
        this.chatsLabel = this.chatsTab.customView.findViewById(R.id.tvTabLabel);
        this.chatsIcon = this.chatsTab.customView.findViewById(R.id.ivTabImage);
        this.chatsLabel.setText(this.getString(R.string.chats));
        this.chatsIcon.setImageResource(R.drawable.ic_tab_message_white);
        this.recentLabel = this.recentTab.customView.findViewById(R.id.tvTabLabel);
        this.recentIcon = this.recentTab.customView.findViewById(R.id.ivTabImage);
        this.recentLabel.setText(this.getString(R.string.recent));
        this.recentIcon.setImageResource(R.drawable.ic_tab_history_white);
        this.contactsLabel = this.contactsTab.customView.findViewById(R.id.tvTabLabel);
        this.contactsIcon = this.contactsTab.customView.findViewById(R.id.ivTabImage);
        this.contactsLabel.setText(this.getString(R.string.contacts));
        this.contactsIcon.setImageResource(R.drawable.ic_tab_contact_white);
        this.keypadLabel = this.keypadTab.customView.findViewById(R.id.tvTabLabel);
        this.keypadIcon = this.keypadTab.customView.findViewById(R.id.ivTabImage);
        this.keypadLabel.setText(R.string.keypad);
        this.keypadIcon.setImageResource(R.drawable.ic_tab_dialpad_white);
        this.chatsBadge = this.chatsTab.customView.findViewById(R.id.tvTabBadge);
        this.recentBadge = this.recentTab.customView.findViewById(R.id.tvTabBadge);
        // The contacts tab has no badge field; its badge view is hidden once here and never shown
        // by this class.
        this.contactsTab.customView.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
        // These selectors replace the icons set above, so they decide what each tab shows.
        recentIcon.setImageResource(R.drawable.tab_call_icon_selector);
        chatsIcon.setImageResource(R.drawable.tab_chat_icon_selector);
        contactsIcon.setImageResource(R.drawable.tab_contact_icon_selector);
        keypadIcon.setImageResource(R.drawable.tab_dialpad_icon_selector);

    }

    @Override
    public final void setUpTabLayout() {
        this.tabLayout = this.findViewById(R.id.tabLayout);
        // Each tab is created and given its custom view before it is added. The index of each tab
        // comes from the order of the adds below.
        this.recentTab = this.tabLayout.k();
        this.recentTab.setCustomView(R.layout.badge_tab_layout_ajura);
        this.chatsTab = this.tabLayout.k();
        this.chatsTab.setCustomView(R.layout.badge_tab_layout_ajura);
        this.contactsTab = this.tabLayout.k();
        this.contactsTab.setCustomView(R.layout.badge_tab_layout_ajura);
        this.keypadTab = this.tabLayout.k();
        this.keypadTab.setCustomView(R.layout.badge_tab_layout_ajura);

        this.tabLayout.b(this.recentTab);
        this.tabLayout.b(this.contactsTab);
        this.tabLayout.b(this.keypadTab);
        this.tabLayout.b(this.chatsTab);
        this.tabLayout.h();
        this.tabLayout.a(this);
    }

    @Override
    public final void selectDefaultTab() {
        // The recent tab, index 0, is selected first.
        this.tabLayout.m(this.recentTab, true);
    }

    @Override
    public void goToEditProfile(View view) {
        Timber.i("goToEditProfile ++");
        EditProfileActivity.start(this);
        Timber.i("goToEditProfile --");
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        MenuItem clearHistoryItem = menu.findItem(R.id.app_bar_delete);
        // This method always hides the clear-history item, whatever the tab.
        clearHistoryItem.setVisible(false);
        if (this.currentTabIndex == CONTACTS_TAB_INDEX) {
            searchItem.setVisible(false);
            regStatusIcon.setVisibility(View.GONE);
            balanceText.setVisibility(View.GONE);
        } else if (this.currentTabIndex == RECENT_TAB_INDEX) {
            searchItem.setVisible(true);
            regStatusIcon.setVisibility(View.GONE);
            balanceText.setVisibility(View.GONE);
        } else if (this.currentTabIndex == KEYPAD_TAB_INDEX) {
            searchItem.setVisible(false);
            regStatusIcon.setVisibility(View.VISIBLE);
            balanceText.setVisibility(View.VISIBLE);
        } else if (this.currentTabIndex == CHATS_TAB_INDEX) {
            searchItem.setVisible(true);
            regStatusIcon.setVisibility(View.GONE);
            balanceText.setVisibility(View.GONE);
        }

        return true;
    }

    @Override
    public final boolean b(MenuItem item) {
        DrawerLayout layout = this.findViewById(R.id.drawer_layout);
        layout.c();
        return true;
    }

    @Override
    public final void onPageSelected(int value) {
        super.onPageSelected(value);
        // The menu items depend on currentTabIndex, so the menu is rebuilt on every page change.
        this.invalidateOptionsMenu();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reload the theme's up indicator unless a custom one is set
        if (!drawerToggle.f) {
            drawerToggle.d = drawerToggle.a.p();
        }
        drawerToggle.e();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.e();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void updateChatBadge(int unreadIMCount) {
        // Any non-zero count, negative ones included, shows the badge. At zero it is GONE and
        // frees its space in the tab.
        if (unreadIMCount != 0) {
            chatsBadge.setVisibility(View.VISIBLE);
            chatsBadge.setText(unreadIMCount + "");
        } else {
            this.chatsBadge.setVisibility(View.GONE);
        }

    }

    @Override
    public final void updateRecentBadge(int badgeCount) {
        if (badgeCount != 0) {
            this.recentBadge.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps ASCII digits whatever the device locale; 7 is shown as "7".
            this.recentBadge.setText(String.format(Locale.ENGLISH, "%d", badgeCount));
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike the chat badge's GONE.
            this.recentBadge.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public final void onTabSelected(TabItem2 tab) {
        super.onTabSelected(tab);
    }

    @Override
    public final void setUpPreference() {
        Timber.i("setUpPreference ++");
        PreferenceDataManager.setIsReadyToSendSubscribe(true);
        PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", true);
        PreferenceDataManager.setIsReadyToCreateDB();
        Timber.i("setUpPreference --");
    }

    @Override
    public final void updateBalance() {
        // A new balance is requested, but the text shows the value already stored. A null or empty
        // stored balance leaves the old text; a stored "12.50" shows "$12.50".
        BalanceHelper.requestBalance();
        if (!TextUtils.isEmpty(PreferenceDataManager.getBalance())) {
            this.balanceText.setText("$" + PreferenceDataManager.getBalance());
        }

    }

    @Override
    public final void onRegistrationChanged(boolean registered) {

        // Fetch the full IM history once, when registration first succeeds
        if (registered && !this.registered) {
            new IMHistoryFetchManager(IMHistoryFetchType.IM_HISTORY_FETCH_ALL_AFTER_SIGN_UP, ImConfig.historyFetchOption).fetch();
        }


        // This must be updated after the check above; assigning it earlier would hide the change
        // and the fetch would never run.
        this.registered = registered;

        if (registered) {
            regStatusIcon.setImageResource(R.drawable.online);
            // The notice is dismissed only when it is shown and shown only when it is hidden, so
            // repeated events never stack it.
            if (statusNotice != null && statusNotice.isShown()) {
                statusNotice.dismiss(3);
            }

        } else {

            regStatusIcon.setImageResource(R.drawable.offline_grey);
            if (statusNotice != null && !statusNotice.isShown()) {
                DialerUtil.showStatusNotice(this, statusNotice);
            }
        }

        // BalanceHelper is told of every change, not only the first one.
        BalanceHelper.onRegistrationChanged(registered);
    }

    @Override
    public final void onCallEvent(CallEventType eventType, a obj) {
        if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            // For this event type, obj must be a CallEventInfo with a non-null status, or the cast
            // or the comparison throws.
            CallEventInfo iTelEvent = (CallEventInfo) obj;
            String callEndStatus = getString(R.string.call_end);
            // The status is checked against the localized call_end string, ignoring case, so it
            // only matches text in the current app language.
            if (iTelEvent.status.equalsIgnoreCase(callEndStatus)) {
                runningCallIndicator.setVisibility(View.GONE);
                callDurationText.setText("");
            }
        } else if (eventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
            runOnUiThread(new CallIndicatorUpdater(this, 0));
        } else if (eventType == CallEventType.CALL_END) {
            runOnUiThread(new CallIndicatorUpdater(this, 1));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CallEventDispatcher.INSTANCE.addListener(this);
        // The indicator is set from the current call state, not from earlier events, so it is
        // correct on every resume.
        if (CallStateHelper.isCallRunning()) {
            runningCallIndicator.setVisibility(View.VISIBLE);
        } else {
            runningCallIndicator.setVisibility(View.GONE);
            callDurationText.setText("");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This pairs with RegisterEventHook.observe in setUpToolbar.
        RegisterEventHook.unregisterListener(registerListener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // 3 = Gravity.LEFT
            drawerLayout.r(3);
            return true;
        } else if (id == R.id.app_bar_delete) {
            androidx.appcompat.app.m_2 builder = new m_2(this);
            builder.a.e = this.getString(R.string.clearCallLog);
            builder.a.g = this.getString(R.string.areYouSureToClearAllCalls);
            // The yes and cancel buttons use different DialogClickListener codes, 2 and 3.
            builder.k(R.string.yes, new DialogClickListener(2));
            builder.g(R.string.cancel, new DialogClickListener(3));
            builder.a().show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
