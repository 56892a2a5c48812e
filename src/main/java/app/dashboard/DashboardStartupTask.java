/*
 * Runs one dashboard background job per instance, chosen by taskType, and schedules further
 * instances of itself for follow-up jobs. Type 1 is the main startup pass, queued by
 * DashboardBroadcastReceiver on a balance update. It reports referrals, issues virtual-number
 * requests and starts the contact, blocked-list, profile and call-log syncs. It also schedules
 * type 3 after a delay and type 4 on the UI thread. The other types load dynamic modules, refresh
 * the missed-call badge or fetch the forwarding DID list.
 */
package app.dashboard;

import app.badge.BadgeUpdateTask;
import config.AppConfig;
import app.settings.AppFlags2;
import app.settings.FeatureFlags;
import app.sms.SmsHistoryApiTask;
import app.wrapper.ObjectWrapper;
import app.util3.AppUtils;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.api.call_log.CallLogFetchingApi;
import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.api.referral.ReferralAPI;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.MissedCallCounter;
import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.imbackend.wsdto.FetchBlockedList;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.TaskRunnable;
import com.elvalio.itelmobiledialer.util.DynamicModuleLoader;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Runs one of the dashboard's background tasks, selected by task type.
 */
public final class DashboardStartupTask implements Runnable {

    public final int taskType;
    public final DashboardActivity activity;

    public DashboardStartupTask(DashboardActivity activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                // Module loading starts only if chat or SMS is enabled; results go to
                // DynamicModuleInitListener.
                if (FeatureFlags.chatEnabled || FeatureFlags.smsEnabled) {
                    new DynamicModuleLoader(activity, new DynamicModuleInitListener()).load();
                    return;
                }
                return;
            case 1:
                Timber.d("callApiRelatedFunctions called, billingUrl: %s ", SIPProvider.getInstance().billingUrl.toString());
                // The pass runs only when the billing URL is non-empty and activity.isRunning is
                // false. Because it sets isRunning at its end, later type 1 runs skip the pass
                // while the flag stays set.
                if (!TextUtils.isEmpty(SIPProvider.getInstance().billingUrl.toString()) && !activity.isRunning) {
                    Timber.i("checkReferral ++");
                    if (FeatureFlags.referralEnabled) {
                        // A non-empty stored referral ID is reported, with the activity wrapped in
                        // ObjectWrapper for handling the response.
                        if (!PreferenceDataManager.getReferralId().equals("")) {
                            ReferralAPI.getInstance(activity.getString(R.string.app_name), activity.getString(R.string.invitationText)).callApiForReportReferralSignUp(PreferenceDataManager.getReferralId(), new ObjectWrapper(activity));
                        }
                        Timber.i("checkReferral --");
                    }
                    Timber.i("handleApi ++");
                    // One-shot marker: a fresh install reads the default 100, enters the block and
                    // stores 200, and later runs read 200 and skip it, so request type 3 goes out
                    // at most once per stored preference.
                    if (PreferenceDataManager.quickGet("first_launch_", 100) != 200) {
                        PreferenceDataManager.quickPut("first_launch_", 200);
                        // Only the three listed dialer variants query the active virtual number;
                        // the reply is handled by VirtualNumberApiListener mode 0.
                        if (AppConfig.dialerVariant == DialerService.DialerVariant.SALAM || AppConfig.dialerVariant == DialerService.DialerVariant.SALUTE || AppConfig.dialerVariant == DialerService.DialerVariant.CYBTEL) {
                            Timber.i("handleAPIForAllRate ++");
                            if (PreferenceDataManager.getVirtualNumberActivated()) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("requesttype", "3");
                                params.put("virtualNumber", PreferenceDataManager.getVirtualNumber());
                                ApiClient.getInstance().getAuthenticated(params, new VirtualNumberApiListener(activity, 0));
                            }
                            Timber.i("handleAPIForAllRate --");
                        }
                    }
                    if (AppConfig.dialerVariant == DialerService.DialerVariant.SALAM || AppConfig.dialerVariant == DialerService.DialerVariant.SALUTE || AppConfig.dialerVariant == DialerService.DialerVariant.CYBTEL) {
                        Timber.i("handleAPIForBalanceQuery ++");
                        AppUtils.syncVirtualNumber();
                        Timber.i("handleAPIForBalanceQuery --");
                        Timber.i("handleAPIForAppOutNumber ++");
                        Timber.e(PreferenceDataManager.getUserName());
                        String translateNumber = PhoneNumberUtil.translateNumber(PreferenceDataManager.getUserName());
                        // Request type 7, handled by listener mode 1, is sent when the translated
                        // user name starts with either listed prefix and no virtual number is
                        // active. On success that listener marks the number active, so later
                        // passes stop sending it.
                        if ((translateNumber.startsWith("99670") || translateNumber.startsWith("99650")) && !PreferenceDataManager.getVirtualNumberActivated()) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("requesttype", "7");
                            ApiClient.getInstance().getAuthenticated(params, new VirtualNumberApiListener(activity, 1));
                        }
                        Timber.i("handleAPIForAppOutNumber --");
                        if (!PreferenceDataManager.getVirtualNumberActivated() && !TextUtils.isEmpty(PreferenceDataManager.getRequestCodeForSalamNumber())) {
                        }
                    }
                    Timber.i("handleApi --");
                    Timber.i("handleUnDownloadedFileLackOfStoragePermission ++");
                    // Broadcasts a flag so the GUI side processes files left undownloaded for lack
                    // of storage permission.
                    Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    intent.putExtra("process_un_downlad_file_lack_of_storage_permission", true);
                    SimpleBroadcaster.broadcast(intent);
                    Timber.i("handleUnDownloadedFileLackOfStoragePermission --");
                    Timber.i("startContactSync ++");
                    E2eCallbackHolder.getInstance().sendRequest(new FetchBlockedList());
                    if (AppFlags2.dialerType == DialerType.Pbx) {
                        // For PBX dialers the page counter is reset to 0 before loadAndSave, so
                        // contact loading starts from the first page.
                        activity.pageNumber = 0;
                        activity.loadAndSave(activity.pageLoadListener);
                    }
                    Timber.i("startContactSync --");
                    Timber.i("startDownloadProfilePictures ++");
                    if (AppFlags2.dialerType == DialerType.Pbx) {
                        Executor.ex(new TaskRunnable(11));
                    }
                    Timber.i("startDownloadProfilePictures --");
                    if (FeatureFlags.didForwardingEnabled) {
                        // The forwarding DID list is fetched 3000 ms later on the activity handler
                        // as task type 3.
                        activity.handler.postDelayed(new DashboardStartupTask(activity, 3), 3000);
                    }
                    try {
                        if (FeatureFlags.smsHistoryEnabled) {
                            // Type 4 is posted to the UI thread because an AsyncTask must be
                            // started from the main thread; an exception while posting is logged,
                            // not rethrown.
                            activity.runOnUiThread(new DashboardStartupTask(activity, 4));
                        }
                    } catch (Exception e) {
                        Timber.e(e, "onResume : SMSHistoryApiTask");
                    }
                    if (Util.hasConnection(activity)) {
                        Timber.i("loadProfileInfo ++");
                        // Profile info is synced only when a connection exists, while the call-log
                        // fetch and TaskRunnable 10 below run regardless.
                        ProfileApi.syncUserProfileInfo(new CallbackDispatcher(8));
                        Timber.i("loadProfileInfo --");
                    }
                    CallLogFetchingApi.fetchCallLog();
                    Executor.ex(new TaskRunnable(10));
                    boolean debug = FeatureFlags.debugBuild;
                    // Set last, so a pass that throws before this point leaves the flag false and
                    // the next type 1 run tries again.
                    activity.isRunning = true;
                    return;
                }
                return;
            case 2:
                // The missed-call count is read here and handed to a BadgeUpdateTask through
                // Gui.get().run, with 6 as its second argument.
                int count = MissedCallCounter.getMissedCallCount();
                Gui.get().run(new BadgeUpdateTask(count, 6, activity));
                return;
            case 3:
                if (Util.hasConnection(activity)) {
                    // Skipped when offline; the reply goes to DidListResponseListener mode 0,
                    // whereas the default case below fetches with mode 1 and no connection check.
                    DIDApiV3.Companion.getAccess().getSubscribedDIDList(DIDApiV3.DID_TYPE.FORWARDING_DID, new DidListResponseListener(activity, 0));
                    return;
                }
                return;
            case 4:
                // Fetches SMS history with the stored user name and password on the AsyncTask
                // thread pool.
                new SmsHistoryApiTask(PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword(), activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            default:
                DIDApiV3.Companion.getAccess().getSubscribedDIDList(DIDApiV3.DID_TYPE.FORWARDING_DID, new DidListResponseListener(activity, 1));
                return;
        }
    }
}
