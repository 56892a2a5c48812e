/*
 * Base screen of a tabbed dashboard. A subclass supplies the pages, tabs, toolbar and call list
 * through the abstract steps, and this class runs them in order, either all at once in
 * prepareDashboard or split across initBaseViews, setupPager and loadData. The pager, the tab row
 * and the menu's search box are kept in step through currentPage and the static tab indices, which
 * stay negative until assigned, so a check against a missing tab fails. Incoming intents are
 * routed by handleIntent and responseNotificationIntent into a chat window, a dialer broadcast, a
 * call or a tab switch. On destroy the activity unregisters its receiver, then either broadcasts
 * to the service restarter when a call is active or dispatches endCall otherwise.
 */
package app.dashboard;

import pager.DashboardPagerAdapter;
import cache.FileApiSetup;
import app.missedcall.MissedCallNotifications;
import app.notification.NotificationChannelSetup;
import search.SearchBus;
import search.SearchListener;
import app.settings.AccountDefaults;
import app.settings.AppFlags2;
import app.settings.ConnectionDefaults;
import app.settings.FeatureFlags;
import app.util3.AppUtils;
import app.util3.PermissionCallback;
import app.viewmodel.DashboardViewModel;
import permission.NotificationPermission;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.camera.camera2.internal.b0_2;
import androidx.camera.camera2.internal.m0_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.datepicker.i_2;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.u_2;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.dialer.DialerListener;
import com.solnetro.base.apputil.dialer.EventData;
import dialogs.DialogFactory;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;
import com.solnetro.base.apputil.utils.TextHighlighter;
import com.solnetro.base.apputil.utils.Version;
import com.solnetro.base.apputil.values.ChatConstants;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.MissedCallCounter;
import com.solnetro.base.util.AppIconNotification;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.contact.list.CallbackDispatcher;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.customview.LockableViewPager;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchManager;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchType;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.DialerServiceRestarter;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountAccountActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.TaskRunnable;
import com.elvalio.itelmobiledialer.ui.activity.settings.SettingsActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PageLoadCallback;
import com.elvalio.itelmobiledialer.util.AppConstants;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;
import com.elvalio.itelmobiledialer.websocket.MessageTypes;

import config.AppConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public abstract class DashboardActivity extends BaseActivity implements
        TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, DialerListener {

    /**
     * Built in showNoInternetAlert and null until then; dismissNoInternetAlert calls dismiss
     * inside a try, so a null dialog ends in its catch.
     */
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;

    /**
     * While true, showNoInternetAlert returns without building a dialog; in this class only
     * dismissNoInternetAlert clears it, and only after five minutes since lastAlertTime.
     */
    public boolean noInternetAlertShown = false;

    /**
     * Page positions of the contact, recent, chat, call and settings tabs. A negative value means
     * no such tab: handleIntent and prepareDashboard switch pages only for indices of zero or
     * more, and with currentPage starting at 0 none of the defaults matches in updateSearchEvent.
     */
    public static int contactTabIndex = -1;
    public static int recentTabIndex = -2;
    public static int imTabIndex = -3;
    public static int callTabIndex = -1;
    public static int settingsTabIndex = -4;
    /**
     * Pager position last selected; onPageSelected and onTabSelected write it, and
     * prepareDashboard and initTabs open it. It starts at 0, the first page.
     */
    public int currentPage;

    public static boolean isWaiting;
    /**
     * True from checkIfDataFromOtherAppAvailable until onDestroy; being static, it reflects the
     * latest dashboard instance that set or cleared it.
     */
    public static boolean isActive;

    public SearchView searchView;
    public ImageView searchButtonView;
    /**
     * Read only in onPrepareOptionsMenu, so a change shows after the menu is prepared again, for
     * example after invalidateOptionsMenu.
     */
    public boolean searchMenuVisible = true;
    /**
     * Search kind for the current page, recomputed by updateSearchEvent; null on any page that is
     * not the call, chat or contact tab.
     */
    public SearchEvent searchEvent = null;
    /**
     * Registration state from the previous updateRegistrationStatus call, used to detect the step
     * from unregistered to registered.
     */
    public boolean previousRegistrationStatus = false;
    public static int pendingCount;
    /**
     * Static; onResume sets it to 1 from the im_window extra, and when it is 1 clears it and moves
     * the pager to page 1.
     */
    public static int pendingTab;
    /** Whether a country detection has succeeded, and whether one is still awaited (set by the screens that wait for it). */
    public static boolean countryDetected;
    public static boolean countryDetectionPending;
    public final ArrayList pendingItems = new ArrayList<>();
    /**
     * Milliseconds since the epoch, compared with the clock in dismissNoInternetAlert against a
     * five-minute window.
     */
    public long lastAlertTime = 0;

    public DashboardPagerAdapter pagerAdapter;

    public TabLayout tabLayout;
    public LockableViewPager viewPager;
    public Handler handler;

    public Toolbar toolbar;
    /**
     * Only logged by loadAndSave; nothing in this class changes it from 0.
     */
    public int pageNumber = 0;
    public boolean isRunning = false;

    /**
     * Registered in prepareDashboard or initDashboardListeners and unregistered in onDestroy;
     * final, so each instance has exactly one receiver.
     */
    public final app.dashboard.DashboardBroadcastReceiver dashboardReceiver =
            new app.dashboard.DashboardBroadcastReceiver(this);
    public final PageLoadCallback pageLoadListener =
            new PageLoadCallback(this, 1);
    /**
     * Copy of the shared AbsCallStates.callStates, taken at the start of every onResume before
     * super.onResume runs.
     */
    public AbsCallStates callStates;

    static {
        // Touches the tab list so it is set up together with this class
        AppFlags2.multipleTab.size();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs on swipes and on setCurrentItem. The tab row follows the pager here, then the
        // toolbar, call list and badges refresh for the new page. Selecting a tab that is already
        // selected only reaches onTabReselected, which does nothing, so this does not loop back.
        currentPage = position;
        tabLayout.getTabAt(position).select();
        refreshToolbar();
        refreshCallList();
        refreshUnseenBadges();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    public abstract void onPageOpened(int position);

    public abstract void onPageClosed(int position);

    public abstract void setupTabs();

    @Override
    public void onDestroy() {
        Timber.e("onDestroy ++");
        // Notification 0 is cancelled first. unregisterReceiver throws for a receiver that was
        // never registered, so prepareDashboard or initDashboardListeners must have run before
        // destruction.
        NotificationManagerCompat.from(this).cancel(0);
        Executor.ex(new TaskRunnable(5));
        unregisterReceiver(dashboardReceiver);
        PreferenceDataManager.setDialerRunning(false);
        // Presence is sent with the availability derived from the stored status and with the
        // stored note, so the last chosen status and note go out as the dashboard closes.
        E2eCallbackHolder.getInstance().updatePresence(0,
                MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus()),
                0,
                PreferenceDataManager.getPresenceNote());
        DashboardActivity.isActive = false;
        Timber.d("callStates: %s", AbsCallStates.callStates);
        // With restart allowed and a call in progress, an explicit broadcast goes to
        // DialerServiceRestarter instead of ending the call; class and package are both set, so
        // only this app receives it. In every other case, including a null callStates, endCall is
        // dispatched.
        if (!AccountDefaults.serviceRestartDisabled && AbsCallStates.callStates != null && AbsCallStates.callStates.getHasActiveCall()) {
            Intent restartServiceIntent = new Intent();
            restartServiceIntent.setAction("com.elvalio.itelmobiledialer.service.restartservice");
            restartServiceIntent.setClass(this, DialerServiceRestarter.class);
            restartServiceIntent.setPackage(getPackageName());
            sendBroadcast(restartServiceIntent);
        } else {
            DialerEventHook.getInstance().dispatchEvent(DialerEvent.endCall, null);
        }
        Timber.e("onDestroy --");
        super.onDestroy();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The settings item is only ever made visible here, for one dialer variant; otherwise its
        // visibility stays as the menu resource or an earlier call left it.
        MenuItem item = menu.findItem(R.id.settings);
        if (item != null) {
            if (AppConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) {
                item.setVisible(true);
            }
        }
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        if (searchMenuVisible) {
            searchItem.setVisible(true);
        } else {
            searchItem.setVisible(false);
        }
        // searchView is taken again from the item's action view on every prepare, so it tracks the
        // current menu.
        SearchView sv = (SearchView) searchItem.getActionView();
        searchView = sv;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Only settings is handled; returning false leaves every other item unconsumed.
        if (itemId == R.id.settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Timber.i("onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.dashboard, menu);
        MenuItem item = menu.findItem(R.id.settings);
        if (item != null) {
            if (AppConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) {
                item.setVisible(true);
            }
        }
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Reset first so that a menu without the search item leaves searchView null and skips the
        // setup block below.
        searchView = null;
        if (searchItem != null) {
            SearchView sv = searchView = (SearchView) searchItem.getActionView();
            Timber.i("setSearchCursorColorToAccent ++");
            AutoCompleteTextView searchTextView = sv.findViewById(R.id.search_src_text);
            try {
                // Sets TextView's private cursor drawable field through reflection. Any exception,
                // such as the field being absent or access being refused, is swallowed and the
                // default cursor stays.
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
            } catch (Exception ignored) {
            }
            Timber.i("setSearchCursorColorToAccent --");
        }
        if (searchView != null) {
            changeSearchIcon();
            // The searchable configuration is looked up for this activity's own component, and a
            // maximum width of Integer.MAX_VALUE lets the expanded field span the toolbar.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(true);
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(new CallbackDispatcher(this, 4));

            // The focus-change listener is attached for one dialer variant only.
            if (AppConfig.dialerVariant == DialerService.DialerVariant.AGNI) {
                searchView.setOnQueryTextFocusChangeListener(new i_2(this, 3));
            }
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.i("onNewIntent ++");
        // Routes the extras of an intent that arrives while the activity already exists, as
        // prepareDashboard does for the launch intent.
        handleIntent(intent);
        Timber.i("onNewIntent --");
    }

    public abstract void refreshOnResume();

    public abstract void onDialerReady();

    @Override
    public void onPause() {
        // Dismissal happens only while SIPProvider reports registration, so an unregistered pause
        // leaves the dialog up.
        dismissNoInternetAlert();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Read before super.onResume, so the field is already current for anything the base
        // onResume triggers.
        callStates = AbsCallStates.callStates;
        super.onResume();
        Timber.i("onResume ++");

        if(FeatureFlags.NID) {
            Executor.ex(new TaskRunnable(6));
        }

        AppIconNotification.setCountInAppIcon();
        refreshOnResume();

        // An im_window extra of 1 becomes pendingTab 1; removing the extra stops a later resume
        // with the same intent from jumping to page 1 again.
        if (getIntent().getIntExtra("im_window", 0) == 1) {
            pendingTab = 1;
            getIntent().removeExtra("im_window");
        }
        // Failures in the count update, the page switch or the contact manager start are printed
        // and do not stop the resume.
        try {
            updateUnseenCounts();
            // pendingTab is static and is cleared once the pager has moved to page 1.
            if (pendingTab == 1) {
                pendingTab = 0;
                viewPager.setCurrentItem(1);
            }
            Timber.i("startAppServices ++");
            AppUtils.startContactManagerIfNotRunning(this);
            Timber.i("startAppServices --");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.d("onResume --");
    }

    public final void handleIntent(Intent intent) {
        // No extras means nothing to route. Only the first matching branch runs, in this order:
        // open chat (only with UNIFIED_INBOX), startcall, app.intent.call, then a tab request.
        if (intent.getExtras() == null) return;

        Timber.d("called: %s", intent.getExtras().keySet());

        if (FeatureFlags.UNIFIED_INBOX && intent.hasExtra(ChatConstants.KEY_DASHBOARD_TO_OPEN_CHAT)){
            Timber.d("handleIntent: %s", ChatConstants.KEY_DASHBOARD_TO_OPEN_CHAT);

            // The chat window is started by class name. Number, group id and flags are copied from
            // the incoming extras; encryption defaults to AppFlags2.defaultEncrypted and the SMS
            // flag to false when they are absent.
            Intent chatWindowIntent = new Intent().setClassName(this, "com.solnetro.base.im.theWindow.ChatWindowActivity");
            chatWindowIntent.putExtra("KEY_NUMBER", intent.getStringExtra("KEY_NUMBER"));
            chatWindowIntent.putExtra("KEY_GROUP_ID", intent.getStringExtra("KEY_GROUP_ID"));
            chatWindowIntent.putExtra("KEY_IS_ENCRYPTED", intent.getBooleanExtra("KEY_IS_ENCRYPTED", AppFlags2.defaultEncrypted));
            chatWindowIntent.putExtra("KEY_IS_SMS_CHAT", intent.getBooleanExtra(ChatConstants.KEY_DASHBOARD_TO_OPEN_CHAT_FROM_SMS_PUSH, false));
            startActivity(chatWindowIntent);
        }else if (intent.hasExtra("startcall")) {
            Timber.d("handleIntent: %s", "startcall");
            // The number reaches the dialer as a broadcast, not as a direct call.
            sendStartCallIntent(intent.getStringExtra("startcall"));
        } else if (intent.hasExtra("app.intent.call")) {
            Timber.d("handleIntent: %s", "app.intent.call");
            startCall();
        } else if (intent.hasExtra("com.elvalio.itelmobiledialer.show_specific_tab")) {
            Timber.d("handleIntent: %s", "com.elvalio.itelmobiledialer.show_specific_tab");
            // The tab value matches at most one of the three names, and a tab whose index is still
            // negative is not opened. For example, im_tab with imTabIndex -3 leaves the page
            // unchanged.
            if ("com.elvalio.itelmobiledialer.im_tab".equals(intent.getStringExtra("com.elvalio.itelmobiledialer.show_specific_tab"))) {
                if (imTabIndex >= 0)
                    viewPager.setCurrentItem(imTabIndex);
            }

            if ("com.elvalio.itelmobiledialer.call_tab".equals(intent.getStringExtra("com.elvalio.itelmobiledialer.show_specific_tab"))) {
                if (callTabIndex >= 0)
                    viewPager.setCurrentItem(callTabIndex);
            }
            if ("com.elvalio.itelmobiledialer.contact_tab".equals(intent.getStringExtra("com.elvalio.itelmobiledialer.show_specific_tab"))) {
                if (contactTabIndex >= 0)
                    viewPager.setCurrentItem(contactTabIndex);
            }
        }
    }

    public final void responseNotificationIntent() {
        Timber.i("responseNotificationIntent ++");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Checks app.intent.call before startcall, the reverse of handleIntent. An intent
            // carrying both makes handleIntent broadcast the number, but makes this method call
            // startCall.
            if (extras.containsKey("app.intent.call")) {
                startCall();
            } else if (extras.containsKey("startcall")) {
                sendStartCallIntent(extras.getString("startcall"));
            }
        }
        Timber.i("responseNotificationIntent --");
    }

    public final void sendStartCallIntent(String number) {
        Timber.i("sendIntentMessageToDialer ++");
        // setPackage limits the broadcast to receivers inside this app.
        Intent callIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        callIntent.putExtra("startcall", number);
        callIntent.setPackage(getPackageName());
        sendBroadcast(callIntent);
        Timber.i("sendIntentMessageToDialer --");
    }

    public final void checkIfDataFromOtherAppAvailable() {
        // Marks the dashboard active before anything else; onDestroy clears it.
        DashboardActivity.isActive = true;
        Intent otherAppIntent = getIntent();
        Timber.i("checkIfDataFromOtherAppAvailable ");
        if (otherAppIntent.getAction() != null) {
            String action = otherAppIntent.getAction();
            String type = otherAppIntent.getType();

            // A share is forwarded only when the intent carries a MIME type; the share screen gets
            // the shared intent's action, type and content.
            if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                if (type != null) {
                    // The copy keeps the original's data, clip data and extras, so the shared
                    // content reaches the share screen unchanged.
                    Intent shareFromExternalAppIntent = new Intent(otherAppIntent);
                    shareFromExternalAppIntent.setClassName(this, "com.elvalio.itelmobiledialer.chat.forward.ShareFromExternalAppActivity");
                    startActivity(shareFromExternalAppIntent);
                }
            }
        }
        // Runs on every call, whether or not anything was shared.
        AppConstants.onLaunch(this);
    }

    public final void prepareDashboard() {
        Timber.d("prepareDashboard ++");
        // The preference flags and the dashboard receiver are set before the fragments, so
        // broadcasts sent from this point on reach the dashboard.
        FileApiSetup.reset();
        TextHighlighter.configure(this, R.color.secondary);
        registerDialerListener();

        Timber.i("setUpPreference ++");
        PreferenceDataManager.setIsReadyToSendSubscribe(true);
        PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", true);
        PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
        PreferenceDataManager.setIsReadyToCreateDB();
        Timber.i("setUpPreference --");

        Timber.i("registerBroadCastReceiver ++");
        IntentFilter dashboardIntentFilter = new IntentFilter("com.elvalio.itelmobiledialer.dashboardintent");
        dashboardIntentFilter.addAction("com.elvalio.dialer.dialpad_intent_filter");
        registerBroadcastReceiver(dashboardReceiver, dashboardIntentFilter);
        Timber.i("registerBroadCastReceiver --");

        // setupFragments and setupPreferences run before this method looks up viewPager below, so
        // they cannot rely on this method having assigned it.
        setupFragments();

        setupPreferences();

        updateUnseenCounts();

        //handle viewpager
        viewPager = findViewById(R.id.viewPager);

        viewPager.setSwipeLocked(false);
        // preparePagerAdapter must assign pagerAdapter, which is attached next. The offscreen
        // limit keeps up to the tab list's size of pages alive on each side of the current one.
        preparePagerAdapter();
        viewPager.setOffscreenPageLimit(AppFlags2.multipleTab.size());
        viewPager.setAdapter(pagerAdapter);
        // From here on this activity follows the pager, so later setCurrentItem calls reach
        // onPageSelected and update currentPage.
        viewPager.addOnPageChangeListener(this);

        Timber.i("handleViewpager --");
        refreshToolbar();

        // setupNavigation runs before setupTabs and before the tab-request checks below, all of
        // which depend on the tab indices.
        setupNavigation();

        View view = findViewById(R.id.dashboardContent);
        if (view != null) {
            Snackbar.make(view, view.getResources().getText(R.string.no_internet_title), -2);
        }

        setupTabs();

        refreshCallList();
        refreshUnseenBadges();

        NameResolver.initialize(this);
        CommonData.initialize(this);

        handleIntent(getIntent());

        viewPager.setCurrentItem(currentPage);

        // handleIntent's branches exclude each other, so an intent carrying both a chat extra and
        // a tab extra gets only the chat there. It still gets its tab switch here.
        if (getIntent().hasExtra("com.elvalio.itelmobiledialer.show_specific_tab")) {
            if ("com.elvalio.itelmobiledialer.im_tab".equals(getIntent().getStringExtra("com.elvalio.itelmobiledialer.show_specific_tab"))) {
                if (imTabIndex >= 0)
                    viewPager.setCurrentItem(imTabIndex);
            }

            if ("com.elvalio.itelmobiledialer.call_tab".equals(getIntent().getStringExtra("com.elvalio.itelmobiledialer.show_specific_tab"))) {
                if (callTabIndex >= 0)
                    viewPager.setCurrentItem(callTabIndex);
            }
            if ("com.elvalio.itelmobiledialer.contact_tab".equals(getIntent().getStringExtra("com.elvalio.itelmobiledialer.show_specific_tab"))) {
                if (contactTabIndex >= 0)
                    viewPager.setCurrentItem(contactTabIndex);
            }
        }

        DashboardViewModel viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        LiveData unseenMessagesWindowCountLiveData = MessageRepo.get().getUnseenMessagesWindowCountLiveData();
        // Observed with this activity as lifecycle owner, so updates stop reaching the observer
        // once it is destroyed.
        unseenMessagesWindowCountLiveData.observe(this, new b0_2(this, 6));

        Timber.d("handlePostNotificationPermission called");
        // The permission request's explanation is the notifications string formatted with the app
        // name from AppContext.
        new NotificationPermission(this).request(this, new PermissionCallback(this, 1), String.format(Supplier.getString(R.string.to_send_you_notifications), AppContext.getAccess().getName()));

        Executor.ex(new DashboardStartupTask(this, 1));
        Timber.d("prepareDashboard --");
    }

    public AlertDialog.Builder getDialogBuilder() {
        return DialogFactory.getDialogBuilder(this);
    }

    /**
     * Offers the dialer version that the server provisioned, when it is newer than 1.2.4 (the
     * version the sign-up screen checks against). A mandatory update can't be put off; an optional
     * one is offered while "shownewversion" is set, and "later" clears it.
     */
    public void checkForUpdateAndShowDialog() {
        // Leaves early when the activity is finishing, so no dialog is built for a closing window,
        // or when the provisioned version has length zero.
        if (isFinishing() || SIPProvider.getInstance().dialerVersion.length <= 0) return;
        if (new Version(SIPProvider.getInstance().dialerVersion.toString()).compare("1.2.4") <= 0) return;
        // mandatory decides three things below: the message, whether the dialog can be cancelled,
        // and whether a cancel button exists. The shownewversion preference is consulted only when
        // the update is not mandatory.
        boolean mandatory = SIPProvider.getInstance().mandatoryAutoUpdate;
        if (!mandatory && !PreferenceDataManager.quickGet("shownewversion", true)) return;
        AlertDialog.Builder builder = getDialogBuilder();
        builder.setTitle(R.string.update_dialer_title);
        builder.setMessage(mandatory ? R.string.update_dialer_mandatory_message : R.string.update_dialer_message);
        builder.setCancelable(!mandatory);
        // Tries the store app first; if no activity handles the market scheme,
        // ActivityNotFoundException leads to the store's web page.
        builder.setPositiveButton(R.string.update, (d, which) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        if (!mandatory) {
            builder.setNegativeButton(R.string.cancel, (d, which) -> {
                PreferenceDataManager.quickPut("shownewversion", false);
                d.dismiss();
            });
        }
        builder.show();
    }

    public abstract void setupNavigation();

    public void showNoInternetAlert(boolean isRegister) {
        Timber.d("noInternetAlert %s", isRegister);
        // true (registered) dismisses any dialog; false builds a new one unless one is already
        // flagged as shown.
        if (isRegister) {
            dismissNoInternetAlert();
        } else {
            if (noInternetAlertShown) return;

            AppUtils.isNetworkConnected(this);
            dialogBuilder = DialogFactory.getDialogBuilder(this);

            dialogBuilder.setTitle(R.string.connection_error);
            dialogBuilder.setMessage(R.string.not_registered_message);
            dialogBuilder.setNegativeButton(R.string.exit, new app.dashboard.DialogDismissClickListener(this, 3));
            dialogBuilder.setNeutralButton(R.string.ignore_call, new app.dashboard.DialogDismissClickListener(this, 4));
            dialogBuilder.setOnCancelListener(new app.dashboard.CancelDispatcher(this, 1));
            dialogBuilder.setCancelable(true);

            // The dialog is only created in this method, and nothing here calls show; the field
            // keeps it for dismissNoInternetAlert.
            dialog = dialogBuilder.create();

            new app.dashboard.ShowDialogTimer(this).start();
        }
    }

    public final void dismissNoInternetAlert() {
        if (SIPProvider.registered) {
            try {
                dialog.dismiss();
                long currentMillis = System.currentTimeMillis();

                // The flag clears only when more than 300000 ms have passed since lastAlertTime.
                // Four minutes after the alert it stays true, so showNoInternetAlert(false) keeps
                // returning early.
                if (currentMillis - lastAlertTime > 5 * 60 * 1000) {
                    noInternetAlertShown = false;
                }
            } catch (Exception e) {
            }
        }
    }

    public void updateSearchEvent() {
        // Starts from null and checks call, chat, then contact, so when two indices both equal
        // currentPage the later one wins. For example, callTabIndex and contactTabIndex both 2 on
        // page 2 gives CONTACT_SEARCH.
        searchEvent = null;
        if (currentPage == callTabIndex) {
            searchEvent = SearchEvent.CALL_SEARCH;
        }
        if (currentPage == imTabIndex) {
            searchEvent = SearchEvent.CHAT_SEARCH;
        }
        if (currentPage == contactTabIndex) {
            searchEvent = SearchEvent.CONTACT_SEARCH;
        }
    }

    public final void updateUnseenCounts() {
        Timber.i("getUpdateUnseenMessageAndMissedCallCount ++");
        // The counting is handed to Executor, so this returns before the counts are known.
        Executor.ex(new DashboardStartupTask(this, 2));
        Timber.i("getUpdateUnseenMessageAndMissedCallCount --");
    }

    public final void loadAndSave(PageLoadCallback pageLoadListener) {
        Timber.d("loadAndSave ++");
        Timber.d("loadAndSave pageNumber = %s", pageNumber);
        // Requests every contact from ContactSyncApi; the callback holds this activity and the
        // listener passed in.
        ContactSyncApi.getInstance().getAll(new m0_2(27, this, pageLoadListener));
        Timber.i("loadAndSave --");
    }

    public final void onUsersDidListResponse(List<DIDV3> didList) {
        Timber.i("onUsersDidListResponse ++");
        // Each DID with a positive expiry schedules its own delayed task; 90 s gives a 90000 ms
        // delay. new Handler() posts on the calling thread's looper, so the caller needs one, and
        // a failing entry is printed without ending the loop.
        if (didList != null && didList.size() > 0) {
            for (int i = 0; i < didList.size(); i++) {
                try {
                    if (didList.get(i).getExpireAfterInSec() > 0) {
                        long remainingTime = didList.get(i).getExpireAfterInSec();
                        Timber.i("handleDIDExpirationAfterTime ");
                        new Handler().postDelayed(new DashboardStartupTask(this, 5), remainingTime * 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Timber.i("onUsersDidListResponse --");
    }

    public void updateRegistrationStatus(boolean isRegister) {
        Timber.d("updateRegistrationStatus isRegister: %s", isRegister);
        Timber.d("updateRegistrationStatus previousRegistrationStatus: %s", previousRegistrationStatus);
        // IM history is fetched only on a change from unregistered to registered, so true followed
        // by true fetches once. The first true after launch fetches, because
        // previousRegistrationStatus starts false.
        if (isRegister && !previousRegistrationStatus) {
            if (FeatureFlags.IM_HISTORY) {
                IMHistoryFetchManager imHistoryFetchManager = new IMHistoryFetchManager(IMHistoryFetchType.IM_HISTORY_FETCH_ALL_AFTER_SIGN_UP, true);
                imHistoryFetchManager.fetch();
            }
        }
        previousRegistrationStatus = isRegister;
        // The drawer hook receives the state on every call, whether it changed or not.
        setDrawerOpen(isRegister);
    }

    public abstract void refreshToolbar();

    public abstract void refreshUnseenBadges();

    public abstract void setupPreferences();

    public abstract void setupFragments();

    public abstract void refreshCallList();

    public abstract void startCall();

    public abstract void preparePagerAdapter();

    public void changeSearchIcon() {
        Timber.i("changeSearchIcon ++");
        ImageView mSearchCloseBtn;
        mSearchCloseBtn = (ImageView) searchView.findViewById(R.id.search_button);
        Timber.i("changeSearchIcon --");
    }

    public void goToEditProfile(View view) {
        Timber.i("goToEditProfile ++");
        // Takes a View so a layout's onClick attribute can name this method.
        Intent intnt = new Intent(this, EditMyAccountAccountActivity.class);
        startActivity(intnt);
        Timber.i("goToEditProfile --");
    }

    @Override
    public final void handleBackPressed() {
        pressBackAgainToExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate ++");
        super.onCreate(savedInstanceState);

        // Handler bound to the main looper, used for the delayed tasks posted below.
        handler = new Handler(Looper.getMainLooper());

        AppConstants.init(this);

        // A failure to get the call event hook is logged and leaves callEventHook unchanged.
        try {
            callEventHook = getCallEventHook();
        } catch (Exception e) {
            Timber.e("callEventHook init Exception %s", e.getMessage());
        }

        Executor.ex(new DashboardStartupTask(this, 0));
        Timber.d("onCreate --");

        // The 3000 ms delay here, and the 5000 ms one below when logging is off, both count from
        // onCreate.
        handler.postDelayed(new TaskRunnable(7), 3000);

        // With logging disabled every Timber tree is removed, so the log calls in this class print
        // nothing from here on.
        if (!ConnectionDefaults.loggingEnabled) {
            Timber.uprootAll();
            handler.postDelayed(new u_2(this, 23), 5000);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Work is done only when the tab and pager disagree. A tap on the current page's tab, or a
        // select made by onPageSelected after the pager has moved, goes straight to the checks
        // below.
        if (viewPager.getCurrentItem() != tab.getPosition()) {
            invalidateOptionsMenu();
            // currentPage is set before setCurrentItem, so it is already current when
            // onPageSelected runs.
            currentPage = tab.getPosition();
            viewPager.setCurrentItem(tab.getPosition());

            Timber.i("handleKeyboardHiding ++");
            // Clears search focus and hides the keyboard so it does not stay open over the new
            // page.
            if (searchView != null) {
                searchView.clearFocus();
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(searchView.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            Timber.i("handleKeyboardHiding --");
        }

        // Opening the call tab cancels each stored missed-call notification, then empties the
        // three stores and the counter and signals the dashboard. Clearing after the loop avoids
        // changing the key set while it is being iterated.
        if (tab.getPosition() == callTabIndex) {
            for (String number : (Set<String>) MissedCallNotifications.notificationIds.keySet()) {
                Integer notificationId = (Integer) MissedCallNotifications.notificationIds.get(number);
                if (notificationId != null) {
                    NotificationChannelSetup.instance.appContext.cancel(notificationId);
                }
                NotificationChannelSetup.instance.appContext.cancel(notificationId);
                NotificationChannelSetup.instance.appContext.cancel(notificationId);
            }
            MissedCallNotifications.notificationIds.clear();
            MissedCallNotifications.missedCallers.clear();
            MissedCallNotifications.missedCalls.clear();
            MissedCallCounter.clearCount();
            MissedCallCounter.sendSignalToDashBoard();
        }

        updateSearchEvent();
        // On the call, chat and contact pages, the shared query resets to empty and every
        // registered listener searches again with the new kind; on other pages SearchBus is left
        // untouched.
        if (searchEvent != null) {
            SearchBus.query = "";
            SearchBus.event = searchEvent;

            for (Object searchListener : SearchBus.listeners) {
                ((SearchListener) searchListener).performSearch(searchEvent, SearchBus.query);
            }
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab p0) {}

    @Override
    public final void onTabUnselected(TabLayout.Tab p0) {}

    @Override
    public final void registerDialerListener() {
        // Adds this activity to the dialer hook's listeners; its performOnEvent returns false for
        // every event.
        DialerEventHook.getInstance().addListener(this);
    }

    @Override
    public final boolean performOnEvent(DialerEvent dialerEvent, EventData eventData) {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.i("onActivityResult ++");
        // Codes 10001 and 10002 are only logged, 140 is consumed silently, and 3232 shows a toast
        // only on RESULT_OK; any other code goes to the base class.
        switch (requestCode) {
            case 10001:
            case 10002: {
                Timber.d("onActivityResult PaymentConstants: %s", resultCode);
                break;
            }
            case 3232: {
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, getString(R.string.sent_successful), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 140: {
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
        Timber.i("onActivityResult --");
    }

    // ---- brands: the steps and fields that the other versions' dashboards
    // (dashboard/*DashboardActivity) call under their former base's names. The pager and tab
    // steps themselves are this class's (setupNavigation, preparePagerAdapter, setupFragments,
    // setupPreferences, refreshCallList); these run them in the order those dashboards expect.

    /** How many pages the dashboard has. setupNavigation sets it; the pager keeps them all alive. */
    public static int TAB_COUNT;

    /** Whether initDashboardListeners has run (it registers the receiver once). */
    public boolean dashboardListening;

    /** The dashboard's navigation drawer, for the dashboards that have one; else null. */
    public androidx.drawerlayout.widget.DrawerLayout drawer;

    /** Makes the layout's toolbar the action bar and finds the drawer, if the layout has one. */
    public void setupToolbar() {
        // Both lookups may return null. Without R.id.toolbar no action bar is set, and without
        // R.id.drawer_layout drawer stays null.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        drawer = findViewById(R.id.drawer_layout);
    }

    /** The toolbar (setupToolbar, which a dashboard may override) and the floating action button. */
    public void initBaseViews() {
        setupToolbar();
        searchButtonView = findViewById(R.id.fab);
    }

    /** The pages and then the tabs (initViewPager, initTabs). */
    public void setupPager() {
        // Order matters: initTabs selects pages and reads tabLayout, so the pager and its adapter
        // must exist first.
        initViewPager();
        initTabs();
    }

    /**
     * The pages: the indices first (setupNavigation), then the pager with its adapter
     * (preparePagerAdapter).
     */
    public void initViewPager() {
        setupNavigation();
        searchButtonView = findViewById(R.id.fab);
        viewPager = findViewById(R.id.viewPager);
        preparePagerAdapter();
        // ViewPager takes a limit of at least 1, hence the floor. TAB_COUNT 0 gives 1, and
        // TAB_COUNT 4 keeps four pages on each side alive.
        viewPager.setOffscreenPageLimit(Math.max(1, TAB_COUNT));
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * The tabs (setupFragments) and their views (setupPreferences), then opens currentPage (page and
     * tab) and starts following the pager and the broadcasts (initDashboardListeners).
     */
    public void initTabs() {
        // tabLayout must already be assigned, by setupFragments, setupPreferences or earlier,
        // because getTabAt is called on it below.
        setupFragments();
        setupPreferences();
        viewPager.setCurrentItem(currentPage);
        // The tab row's first tab was selected when it was added: select the page's own, so that
        // a tap on the first tab switches to it.
        TabLayout.Tab openTab = tabLayout.getTabAt(currentPage);
        // getTabAt returns null for an index outside the row, such as currentPage 3 in a three-tab
        // row; in that case no tab is selected.
        if (openTab != null) openTab.select();
        refreshCallList();
        onTabsReady();
        // The page-change listener is added last, so the setCurrentItem above does not reach
        // onPageSelected.
        initDashboardListeners();
    }

    /** Listeners first (initDashboardListeners), then the counts (initDashboardState). */
    public void loadData() {
        // After setupPager this registers nothing again, because initDashboardListeners returns at
        // once on a second call.
        initDashboardListeners();
        initDashboardState();
    }

    /**
     * Sets the preferences (setUpPreference), then follows the pager, the dialer's events and the
     * dashboard's broadcasts, once (onDestroy unregisters the receiver).
     */
    public void initDashboardListeners() {
        // The flag is set before the work so a second call returns, and it is never reset, so
        // registration happens once per instance.
        if (dashboardListening) return;
        dashboardListening = true;
        setUpPreference();
        // A pager not yet found, as when loadData runs before setupPager, is skipped.
        // onPageSelected then never fires for this instance, because the flag blocks any later
        // retry.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        registerDialerListener();
        IntentFilter dashboardIntentFilter = new IntentFilter("com.elvalio.itelmobiledialer.dashboardintent");
        dashboardIntentFilter.addAction("com.elvalio.dialer.dialpad_intent_filter");
        registerBroadcastReceiver(dashboardReceiver, dashboardIntentFilter);
    }

    /**
     * The preferences that prepareDashboard sets before the dashboard listens: ready to send the
     * subscription, to notify and to create the database.
     */
    public void setUpPreference() {
        Timber.i("setUpPreference ++");
        PreferenceDataManager.setIsReadyToSendSubscribe(true);
        PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", true);
        PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
        PreferenceDataManager.setIsReadyToCreateDB();
        Timber.i("setUpPreference --");
    }

    /** Loads the unseen counts into the badges, then the dashboard's own steps. */
    public void initDashboardState() {
        // The counts are requested asynchronously, so onDataReady runs right after the request,
        // not after the counts arrive.
        updateUnseenCounts();
        onDataReady();
        onExtraSetup();
    }

    /**
     * What follows prepareDashboard on a dashboard that calls it itself: the launch intent's call
     * request, data shared from another app, then the options menu.
     */
    public void initializeViews() {
        // A call from the launch intent comes first, then a share (which also marks the dashboard
        // active), then a menu rebuild so onCreateOptionsMenu and onPrepareOptionsMenu run again.
        responseNotificationIntent();
        checkIfDataFromOtherAppAvailable();
        invalidateOptionsMenu();
    }

    /** The bottom sheet of a dashboard that has one (setupBottomSheet); else null. */
    public com.google.android.material.bottomsheet.BottomSheetBehavior<View> sheetBehavior;

    /** Finds the layout's bottom sheet (R.id.bottom_sheet), if it has one, and starts it hidden. */
    public void setupBottomSheet() {
        View sheet = findViewById(R.id.bottom_sheet);
        if (sheet != null) {
            sheetBehavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet);
            // Hideable is set first because a sheet that is not hideable does not take
            // STATE_HIDDEN.
            sheetBehavior.setHideable(true);
            sheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /** Runs once the tabs are built; for a dashboard with more to do then. */
    public void onTabsReady() {
    }

    /** Runs once the counts are requested; for a dashboard with more to load. */
    public void onDataReady() {
    }

    /** Runs last in initDashboardState; for a dashboard with more to set up. */
    public void onExtraSetup() {
    }

    /**
     * Called with the registration state (true when registered): a dashboard with a drawer closes
     * it when registered and opens it when not.
     */
    public void setDrawerOpen(boolean open) {
    }
}
