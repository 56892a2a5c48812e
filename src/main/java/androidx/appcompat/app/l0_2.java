/*
 * Routes broadcast intents to one of many unrelated handlers. Each handler is bound at
 * construction to a type code and a target object, which the handler casts and acts on. Control
 * enters through onReceive, which switches on the code: codes 0 to 11 hand the broadcast to system
 * and library objects, while codes 12 to 26 and the default branch drive dialer screens such as
 * call forwarding, account deletion, login, balance, roaming, top-up and voice mail. Wi-Fi scan
 * results (code 11) go to a(), which screens the intent before it touches the target. b()
 * registers this receiver for connectivity changes and the code 7 branch unregisters it, so the
 * two work as a pair.
 */
package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;

import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.measurement.internal.r4_2;
import com.google.android.gms.measurement.internal.x4_2;
import com.google.android.gms.measurement.internal.y3_2;
import com.google.android.gms.measurement.internal.y6_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.topup.TopUpLogEntry;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.I;
import com.elvalio.itelmobiledialer.dialogues.AlertDialogActivity;
import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.dialogues.IMPopupDialog;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseBroadcastListener;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingFragment;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingViewModel;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.VoiceMailStatusCallback;
import com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account.DeleteMyAccountActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewModel;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerActivity;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsFragment;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidFragment;
import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpActivity;
import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailFragment;
import com.elvalio.itelmobiledialer.util.AppConstants;

import contactblock.BlockContactTask;
import contactblock.BlockedContactsManager;
import contactblock.ContactListTask;
import app.databinding.ActivityLoginBinding;
import deleteaccount.DeleteAccountTask;
import app.dialer.events.TaskDispatcher;
import topuplog.TopUpStatusTask;
import app.util3.AppUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;
import android.app.Activity;

/**
 * Broadcast receiver shared by several components; the behaviour run in onReceive is picked by a_3.
 */
public final class l0_2 extends BroadcastReceiver {
    public static final int c = 0;
    // Selects which behaviour onReceive runs.
    public int a_3;
    // The object the selected behaviour acts on.
    public Object b;

    /**
     * Stores the code and target without checking that they match; the target's type is only
     * tested by the cast inside the chosen onReceive branch, where a mismatch throws
     * ClassCastException.
     */
    public l0_2(int type, Object target) {
        this.a_3 = type;
        this.b = target;
    }

    /**
     * Same as the (int, Object) constructor with the arguments in the opposite order; the
     * delegating constructors at the end of the class use this form.
     */
    public l0_2(Object obj, int i) {
        this.a_3 = i;
        this.b = obj;
    }

    public l0_2(Object obj, int i, int i2) {
        this.a_3 = i;
        this.b = obj;
    }

    /**
     * Each branch casts b to the type its code expects, acts, and returns; a branch whose guard
     * fails returns silently, so an unmatched action or a missing extra produces no callback.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the roaming branch (23) assigns this, through a tag lookup or a new
        // RoamingDetailsFragment.
        Fragment fragment = null;
        // Loop index used only by the top-up status branch (25), which counts up from this zero.
        int i = 0;
        switch (this.a_3) {
            case 0:
                ((AppCompatDelegateImpl.AutoNightModeManager) this.b).onChange();
                return;
            case 1:
                // A null intent is ignored rather than forwarded to the tracker.
                if (intent != null) {
                    ((BroadcastReceiverConstraintTracker<?>) this.b).onBroadcastReceive(context, intent);
                    return;
                }
                return;
            case 2:
                if (intent != null && intent.getAction() != null) {
                    // Any other action leaves the tracker's state unchanged; on a connectivity
                    // change the state is re-read from getInitialState() and pushed back through
                    // setState().
                    if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                        Logger.get().debug(Logger.tagWithPrefix("NetworkStateTracker"), "Network broadcast received");
                        NetworkStateTracker tracker = (NetworkStateTracker) this.b;
                        tracker.setState(tracker.getInitialState());
                        return;
                    }
                    return;
                }
                return;
            case 3:
                a3.h_2.x(this.b);
                throw null;
            case 4:
                // A null intent, a null action and any action other than TRIGGERS_AVAILABLE each
                // log their own message and stop.
                x4_2 measurement = (x4_2) this.b;
                if (intent == null) {
                    y3_2 logNullIntent = measurement.i;
                    x4_2.d(logNullIntent);
                    logNullIntent.i.c("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    y3_2 logNullAction = measurement.i;
                    x4_2.d(logNullAction);
                    logNullAction.i.c("App receiver called with null action");
                    return;
                } else if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    y3_2 logUnknownAction = measurement.i;
                    x4_2.d(logUnknownAction);
                    logUnknownAction.i.c("App receiver called with unknown action");
                    return;
                } else if (!new zzpg().zza() || !measurement.g.E(null, com.google.android.gms.measurement.internal.s_2.D0)) {
                    return;
                } else {
                    y3_2 logTriggers = measurement.i;
                    x4_2.d(logTriggers);
                    logTriggers.n.c("App receiver notified triggers are available");
                    r4_2 scheduler = measurement.j;
                    x4_2.d(scheduler);
                    scheduler.D(new y6_2(measurement, 1));
                    return;
                }
            case 5:
                com.google.android.play.core.appupdate.d_2 updateRegistry = (com.google.android.play.core.appupdate.d_2) this.b;
                updateRegistry.getClass();
                // Broadcasts whose package.name extra names another package are logged and
                // dropped, so listeners only see install state for this app; a missing extra makes
                // equals return false and is dropped the same way.
                if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                    updateRegistry.a.b("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
                    return;
                }
                updateRegistry.a.b("List of extras in received intent:");
                for (String key : intent.getExtras().keySet()) {
                    updateRegistry.a.b("Key: %s; value: %s", key, intent.getExtras().get(key));
                }
                w.a updateLogger = updateRegistry.a;
                updateLogger.b("List of extras in received intent needed by fromUpdateIntent:");
                updateLogger.b("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
                updateLogger.b("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));
                // Missing extras default to 0 or 0L; for example an intent carrying only
                // install.status=2 yields a state with zero bytes downloaded, zero total bytes and
                // error code 0.
                com.google.android.play.core.install.b_2 installState = new com.google.android.play.core.install.b_2(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"));
                updateRegistry.a.b("ListenerRegistryBroadcastReceiver.onReceive: %s", installState);
                // The listener set is copied inside the lock, so a listener that registers or
                // unregisters itself during listener.a() changes updateRegistry.d without
                // disturbing this loop.
                synchronized (updateRegistry) {
                    for (r7.a listener : new HashSet<r7.a>(updateRegistry.d)) {
                        listener.a(installState);
                    }
                }
                return;
            case 6:
                t7.r_2 splitRegistry = (t7.r_2) this.b;
                splitRegistry.getClass();
                // Intents without a session_state bundle are ignored.
                Bundle bundleExtra = intent.getBundleExtra("session_state");
                if (bundleExtra != null) {
                    t7.b_2 sessionState = t7.b_2.b(bundleExtra);
                    splitRegistry.a.a("ListenerRegistryBroadcastReceiver.onReceive: %s", sessionState);
                    t7.l_2 installer = splitRegistry.h.zza();
                    // Only a state whose field b equals 3, and only while an installer is
                    // available, takes the ingestion path; every other state goes straight to
                    // splitRegistry.d().
                    if (sessionState.b != 3 || installer == null) {
                        splitRegistry.d(sessionState);
                        return;
                    }
                    g3.h_2 ingestCallback = new g3.h_2(splitRegistry, sessionState, intent, context, 12, 0);
                    com.google.android.play.core.splitinstall.internal.d_2 ingester = (com.google.android.play.core.splitinstall.internal.d_2) installer;
                    List<String> moduleNames = sessionState.i;
                    // Ingestion needs s7.a.e to be set; when it is null this branch throws instead
                    // of queuing work.
                    if (s7.a.e.get() == null) {
                        throw new IllegalStateException("Ingestion should only be called in SplitCompat mode.");
                    }
                    // The module list and the g3.h_2 callback, which holds the registry, state,
                    // intent and context, are handed to the ingester's executor, so this branch
                    // returns before ingestion finishes.
                    ingester.d.execute(new d1.a(ingester, 22, moduleNames, ingestCallback));
                }
                return;
            case 7:
                k9.u_2 syncTask = (k9.u_2) this.b;
                // A null target means this instance has already run the branch and detached;
                // syncTask.a() must also return true before sync starts.
                if (syncTask != null && syncTask.a()) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }
                    k9.u_2 syncTask2 = (k9.u_2) this.b;
                    syncTask2.c.getClass();
                    k9.u_2.b(0L, syncTask2);
                    ((k9.u_2) this.b).c.b.unregisterReceiver(this);
                    this.b = null;
                    return;
                }
                return;
            case 8:
                // Actions are read through the SafeIntent wrapper rather than the raw intent; null
                // and unexpected actions are logged under the Recorder tag and dropped.
                SafeIntent safeIntent = new SafeIntent(intent);
                String action2 = safeIntent.getAction();
                if (action2 == null) {
                    dc.c_2.c("Recorder", "get null action");
                    return;
                } else if (!action2.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    dc.c_2.c("Recorder", "receive unknown action,action:".concat(action2));
                    return;
                } else {
                    dc.c_2.e("Recorder", "onReceive action=".concat(action2));
                    NetworkInfo networkInfo = (NetworkInfo) safeIntent.getParcelableExtra("networkInfo");
                    if (networkInfo != null) {
                        boolean isConnected = networkInfo.isConnected();
                        int type = networkInfo.getType();
                        // Type 1 is ConnectivityManager.TYPE_WIFI, so only a connected Wi-Fi
                        // network sends message 0 to the target's handler; mobile data or a
                        // disconnected network sends nothing.
                        if (isConnected && type == 1) {
                            ((com.huawei.location.crowdsourcing.d_2) this.b).a_3.obtainMessage(0).sendToTarget();
                            return;
                        }
                        return;
                    }
                    // Reached only for a connectivity broadcast that lacks the networkInfo extra.
                    dc.c_2.c("Recorder", "no EXTRA_NETWORK_INFO");
                    return;
                }
            case 9:
                SafeIntent safeIntent2 = new SafeIntent(intent);
                String action3 = safeIntent2.getAction();
                if (action3 == null) {
                    dc.c_2.c("Crowdsourcing", "get null action");
                    return;
                } else if (!action3.equals("android.intent.action.SIM_STATE_CHANGED")) {
                    dc.c_2.c("Crowdsourcing", "receive unknown action,action:".concat(action3));
                    return;
                } else {
                    dc.c_2.a();
                    ((com.huawei.location.crowdsourcing.g_2) this.b).j.obtainMessage(2).sendToTarget();
                    return;
                }
            case 10:
                SafeIntent safeIntent3 = new SafeIntent(intent);
                String action4 = safeIntent3.getAction();
                if (action4 == null) {
                    dc.c_2.c("WifiCollector", "get null action");
                    return;
                } else if (!action4.equals("android.net.wifi.SCAN_RESULTS")) {
                    dc.c_2.c("WifiCollector", "receive unknown action,action:".concat(action4));
                    return;
                } else {
                    // resultsUpdated defaults to false, so a scan broadcast that omits it, or
                    // reports results that were not refreshed, posts nothing.
                    boolean booleanExtra = safeIntent3.getBooleanExtra("resultsUpdated", false);
                    dc.c_2.a();
                    if (booleanExtra) {
                        Handler handler = ((com.huawei.location.crowdsourcing.h_2) this.b).b;
                        handler.getClass();
                        // The message carries the receive time in epoch milliseconds as its
                        // object.
                        handler.obtainMessage(0, Long.valueOf(System.currentTimeMillis())).sendToTarget();
                        return;
                    }
                    return;
                }
            case 11:
                // Wi-Fi scan results for the scan manager target, screened and delivered by a().
                a(context, intent);
                return;
            case 12:
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Only the presence of the exit key matters; its value is not read and the
                    // branch only logs.
                    if (extras.containsKey("exit")) {
                        Timber.e("Constants.EXIT");
                        return;
                    }
                    return;
                }
                return;
            case 13:
                ((AlertDialogActivity) this.b).finish();
                return;
            case 14:
                // Only the finish_activity action closes the dialog; every other action is
                // ignored.
                if (intent.getAction().equals("finish_activity")) {
                    ((DialogActivity) this.b).finish();
                    return;
                }
                return;
            case 15:
                Bundle extras2 = intent.getExtras();
                if (extras2 != null) {
                    // The popup closes when the im_popup_message_exit key is present, whatever its
                    // value.
                    if (extras2.containsKey("im_popup_message_exit")) {
                        ((IMPopupDialog) this.b).finish();
                        return;
                    }
                    return;
                }
                return;
            case 16:
                String action6 = intent.getAction();
                // The constant sits on the left of each comparison, so a null action falls through
                // to the empty else branch. Each matching action starts a fresh thread, keeping
                // the contact manager work off the receiver's thread.
                if ("CONTACT_BLOCK_ACTION".equals(action6)) {
                    // Block and unblock share BlockContactTask and differ only in the extra they
                    // read and the last argument, 0 for block and 1 for unblock.
                    new Thread(new BlockContactTask((BlockedContactsManager) this.b, intent.getStringExtra("BLOCK_CONTACT_NUMBER_EXTRA"), 0)).start();
                    return;
                } else if ("CONTACT_UNBLOCK_ACTION".equals(action6)) {
                    new Thread(new BlockContactTask((BlockedContactsManager) this.b, intent.getStringExtra("UNBLOCK_CONTACT_NUMBER_EXTRA"), 1)).start();
                    return;
                } else if ("GET_BLOCK_CONTACT_LIST_ACTION".equals(action6)) {
                    new Thread(new ContactListTask((BlockedContactsManager) this.b, 3)).start();
                    return;
                } else {
                    return;
                }
            case 17:
                PurchaseBroadcastListener purchaseListener = (PurchaseBroadcastListener) this.b;
                // A null listener skips the refresh; otherwise it is cast to
                // GoogleInAppPurchaseActivity, so any other implementation throws
                // ClassCastException.
                if (purchaseListener != null) {
                    GoogleInAppPurchaseActivity googleInAppPurchaseActivity = (GoogleInAppPurchaseActivity) purchaseListener;
                    Timber.d("Received broadcast notification. Querying inventory.");
                    // The query runs asynchronously and its results arrive through the activity's
                    // inventoryListener, not in this branch.
                    googleInAppPurchaseActivity.billingHelper.queryInventoryAsync(googleInAppPurchaseActivity.inventoryListener);
                    return;
                }
                return;
            case 18:
                CallForwardingFragment callForwardingFragment = (CallForwardingFragment) this.b;
                // The progress indicator is dismissed before the intent is checked, so even a null
                // intent clears it.
                callForwardingFragment.dismissProgress();
                if (intent != null) {
                    String action7 = intent.getAction();
                    Timber.Forest forest = Timber.Forest;
                    forest.d("action: " + action7);
                    CallForwardingViewModel viewModel = callForwardingFragment.getViewModel();
                    // Each of the three actions reads its own extra, and a null extra means that
                    // request failed.
                    if (Intrinsics.areEqual("call_forwarding_add_or_change_request", action7)) {
                        String stringExtra = intent.getStringExtra("call_forwarding_number");
                        forest.d("Forward to GSM call change: " + stringExtra);
                        // On failure both switches are reset from the stored preference, so the
                        // screen falls back to the last saved state instead of the value the user
                        // toggled.
                        if (stringExtra == null) {
                            callForwardingFragment.alert(R.string.call_forwarding_set_failed);
                            viewModel.forwardToGsmEnabled.setValue(PreferenceDataManager.isEnableForwardToGSMCall());
                            viewModel.forwardingEnabled.setValue(PreferenceDataManager.isEnableForwardToGSMCall());
                        } else {
                            callForwardingFragment.alert(R.string.call_forwarding_set_successfully);
                            // On success the preference and the view model are both updated:
                            // forwarding switched on and the number stored exactly as received.
                            PreferenceDataManager.enableForwardToGSMCall(true);
                            viewModel.forwardingNumber.setValue(stringExtra);
                            PreferenceDataManager.setCallForwardingNumber(stringExtra);
                            viewModel.forwardToGsmEnabled.setValue(Boolean.TRUE);
                            viewModel.forwardingEnabled.setValue(Boolean.TRUE);
                        }
                    } else if (Intrinsics.areEqual("call_forwarding_disable_request", action7)) {
                        String stringExtra2 = intent.getStringExtra("call_forwarding_disable_status");
                        forest.d("Forward to GSM call status: " + stringExtra2);
                        // Any non-null status string counts as success; its content is not
                        // inspected.
                        if (stringExtra2 == null) {
                            callForwardingFragment.alert(R.string.call_forwarding_disable_failed);
                            viewModel.forwardToGsmEnabled.setValue(PreferenceDataManager.isEnableForwardToGSMCall());
                            viewModel.forwardingEnabled.setValue(PreferenceDataManager.isEnableForwardToGSMCall());
                        } else {
                            viewModel.forwardToGsmEnabled.setValue(Boolean.FALSE);
                            PreferenceDataManager.enableForwardToGSMCall(false);
                            // Disabling clears the stored number to an empty string rather than
                            // null, in both the view model and preferences.
                            viewModel.forwardingNumber.setValue("");
                            PreferenceDataManager.setCallForwardingNumber("");
                            viewModel.forwardingEnabled.setValue(Boolean.FALSE);
                            callForwardingFragment.alert(R.string.call_forwarding_disabled_successfully);
                            // A pending voice-mail sync is sent once: the static flag is cleared
                            // right after the request is issued, and the branch returns here.
                            if (CallForwardingFragment.isSyncPending) {
                                VoiceMailApi.getInstance().setVoiceMailUnreachable(new VoiceMailStatusCallback(viewModel, 1));
                                CallForwardingFragment.isSyncPending = false;
                                return;
                            }
                        }
                    } else if (Intrinsics.areEqual("CALL_FORWARDING_QUERY_ACTION", action7)) {
                        String stringExtra3 = intent.getStringExtra("call_forwarding_number");
                        forest.d("Forward to GSM call query: " + stringExtra3);
                        // Null and empty numbers are treated alike and switch forwarding off,
                        // while forwardToGsmEnabled keeps its current value.
                        if (stringExtra3 == null || stringExtra3.length() == 0) {
                            viewModel.forwardingEnabled.setValue(Boolean.FALSE);
                        } else {
                            // A non-empty query result shows forwarding according to the saved
                            // preference rather than forcing it on, and records the returned
                            // number.
                            viewModel.forwardToGsmEnabled.setValue(PreferenceDataManager.isEnableForwardToGSMCall());
                            viewModel.forwardingEnabled.setValue(PreferenceDataManager.isEnableForwardToGSMCall());
                            viewModel.forwardingNumber.setValue(stringExtra3);
                        }
                    }
                    // Reached for all three actions and for unknown ones; only the pending-sync
                    // path returns before this.
                    viewModel.progressVisible.setValue(Boolean.FALSE);
                    return;
                }
                return;
            case 19:
                // Objects.equals accepts a null action, which simply fails the match.
                if (Objects.equals(intent.getAction(), "com.elvalio.itelmobiledialer.deleteaccount")) {
                    ((DeleteMyAccountActivity) this.b).dismissProgress();
                    Bundle extras3 = intent.getExtras();
                    if (extras3 != null) {
                        // success is tested before failed, so an intent carrying both keys runs
                        // the deletion task.
                        if (extras3.containsKey("success")) {
                            // The task runs on the shared thread pool rather than the default
                            // serial executor, so it does not queue behind other AsyncTasks.
                            new DeleteAccountTask((DeleteMyAccountActivity) this.b).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                            return;
                        } else if (extras3.containsKey("failed") && !((DeleteMyAccountActivity) this.b).isFinishing()) {
                            DeleteMyAccountActivity deleteMyAccountActivity = (DeleteMyAccountActivity) this.b;
                            deleteMyAccountActivity.alertDialog = deleteMyAccountActivity.alertDialogBuilder(deleteMyAccountActivity.getString(R.string.delete_account_failed));
                            ((DeleteMyAccountActivity) this.b).alertDialog.show();
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 20:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                Bundle extras4 = intent.getExtras();
                // Extras must be present, but their content is only logged.
                if (extras4 != null) {
                    Timber.Forest.d("registerBroadCastReceiver: " + extras4);
                    // An activity that is no longer alive is left alone, so a late broadcast does
                    // not touch its views.
                    if (AppUtils.isActivityAlive((LoginActivity) this.b)) {
                        ((LoginActivity) this.b).setLoadingState(true);
                        ActivityLoginBinding binding = ((LoginActivity) this.b).getBinding();
                        LoginActivity loginActivity = (LoginActivity) this.b;
                        // The follow-up TaskDispatcher is posted on the root view with a 100 ms
                        // delay, so it runs on the main thread after the loading state has been
                        // set.
                        binding.getRoot().postDelayed(new TaskDispatcher(loginActivity, 23), 100L);
                        return;
                    }
                    return;
                }
                return;
            case 21:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                Bundle extras5 = intent.getExtras();
                // The balance is pushed only when the update key is present. get_balance()
                // must be non-null at that point.
                if (extras5 != null && extras5.containsKey("com.elvalio.itelmobiledialer.message.update_balance")) {
                    // The styled balance is read once for the log and again for the value pushed
                    // into the LiveData.
                    Timber.Forest.d("Balance: " + ((BalanceTransferViewModel) this.b).getStyledBalance());
                    ((MutableLiveData<String>) ((BalanceTransferViewModel) this.b).get_balance()).setValue(((BalanceTransferViewModel) this.b).getStyledBalance());
                }
                ((BalanceTransferViewModel) this.b).getStyledBalance();
                return;
            case 22:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                Timber.Forest.d("onReceive contactLoadedReceiver");
                ((PrepareDialerActivity) this.b).getViewModel();
                // The ready-to-subscribe flag is stored before sendSubscribe is called, and the
                // view model is started only after that call returns.
                PreferenceDataManager.setIsReadyToSendSubscribe(true);
                AppConstants.sendSubscribe((PrepareDialerActivity) this.b);
                ((PrepareDialerActivity) this.b).getViewModel().start();
                return;
            case 23:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // All three conditions must hold: the message action, a non-null extras bundle and
                // the DID_FORWARD_SUCCESS_FAILURE key.
                if (Intrinsics.areEqual("com.elvalio.itelmobiledialer.messageintent", intent.getAction())
                        && intent.getExtras() != null && intent.hasExtra("DID_FORWARD_SUCCESS_FAILURE")) {
                    Timber.Forest didForest = Timber.Forest;
                    didForest.d("GetRoamingDID", "intent.hasExtra(Constants.DID_FORWARD_SUCCESS_FAILURE :");
                    ((RoamingDidFragment) this.b).dismissProgress();
                    Bundle didExtras = intent.getExtras();
                    Intrinsics.checkNotNull(didExtras);
                    // getBoolean falls back to false, so a key holding a non-boolean value is
                    // treated as failure.
                    boolean success = didExtras.getBoolean("DID_FORWARD_SUCCESS_FAILURE");
                    didForest.d("GetRoamingDID", "intent.hasExtra(Constants.DID_FORWARD_SUCCESS_FAILURE success :" + success);
                    if (success) {
                        didForest.d("GetRoamingDID", "intent.hasExtra(Constants.DID_FORWARD_SUCCESS_FAILURE if success :" + success);
                        // Success is recorded in preferences before the fragment is notified and
                        // the toast is shown.
                        PreferenceDataManager.quickPut("KEY_DID_NUMBER_ACTIVATED", true);
                        ((RoamingDidFragment) this.b).onActivationSuccess();
                        I.toast(((RoamingDidFragment) this.b).getString(R.string.all_calls_in_bubbletone_activation_successful));
                        Fragment didFragment = (RoamingDidFragment) this.b;
                        FragmentActivity activity = didFragment.getActivity();
                        if (activity != null) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            if (fragmentManager != null) {
                                // The class name serves as the tag both here and in the replace
                                // call, so an existing details fragment is found and reused
                                // instead of a second one being created.
                                fragment = fragmentManager.findFragmentByTag(RoamingDetailsFragment.class.getName());
                            }
                        }
                        // A new details fragment is created when the activity or its manager is
                        // missing or no fragment carries the tag.
                        if (fragment == null) {
                            fragment = new RoamingDetailsFragment();
                        }
                        FragmentActivity activity2 = didFragment.getActivity();
                        if (activity2 != null) {
                            FragmentManager fragmentManager2 = activity2.getSupportFragmentManager();
                            if (fragmentManager2 != null) {
                                FragmentTransaction transaction = fragmentManager2.beginTransaction();
                                transaction.replace(R.id.fragmentContainer, fragment, RoamingDetailsFragment.class.getName());
                                // commit() schedules the replace to run later; a fragment with no
                                // activity skips the transaction silently.
                                transaction.commit();
                            }
                        }
                    } else {
                        didForest.d("GetRoamingDID", "intent.hasExtra(Constants.DID_FORWARD_SUCCESS_FAILURE else success :" + success);
                        I.toast("Unsuccessful");
                        ((RoamingDidFragment) this.b).onActivationFailed();
                    }
                }
                return;
            case 24:
                Intrinsics.checkNotNullParameter(context, "p0");
                Intrinsics.checkNotNullParameter(intent, "p1");
                // The shared connector dialog is dismissed for every broadcast, before the action
                // is checked.
                Connector.dialog.dismiss();
                if (Intrinsics.areEqual("com.elvalio.itelmobiledialer.topup.TOP_UP", intent.getAction())) {
                    ConfirmTopUpActivity confirmTopUpActivity = (ConfirmTopUpActivity) this.b;
                    // A null target skips the log entry and only writes a debug line.
                    if (confirmTopUpActivity != null) {
                        confirmTopUpActivity.toastLong(confirmTopUpActivity.getConnector().dialerTopupResponse.getStatusMessage());
                        TopUpLogEntry topUpLogEntry = new TopUpLogEntry();
                        // Integer.parseInt throws NumberFormatException if the top-up ID or status
                        // ID is not numeric, and the activity is then not finished.
                        topUpLogEntry.topupid = Integer.parseInt(confirmTopUpActivity.getConnector().dialerTopupResponse.getTopUpID());
                        topUpLogEntry.number = confirmTopUpActivity.mobile;
                        topUpLogEntry.amount = confirmTopUpActivity.getConnector().amountResponse.getTopUpAmount();
                        topUpLogEntry.status = Integer.parseInt(confirmTopUpActivity.getConnector().dialerTopupResponse.getStatusID());
                        // The entry is stamped with the receive time in epoch milliseconds and
                        // then handed to Executor.ex inside a TaskDispatcher.
                        topUpLogEntry.time = new Date().getTime();
                        Executor.ex(new TaskDispatcher(topUpLogEntry, 28));
                        ((ConfirmTopUpActivity) this.b).setResult(Activity.RESULT_OK);
                        confirmTopUpActivity.finish();
                        return;
                    }
                    Timber.Forest.d("javaClass is null");
                    return;
                }
                Bundle extras6 = intent.getExtras();
                // Any other action that carries update_balance stores that string as the new
                // balance; without the key, nothing happens.
                if (extras6 != null && extras6.containsKey("com.elvalio.itelmobiledialer.message.update_balance")) {
                    Bundle extras7 = intent.getExtras();
                    PreferenceDataManager.setBalance(extras7 != null ? extras7.getString("com.elvalio.itelmobiledialer.message.update_balance") : null);
                    return;
                }
                return;
            case 25:
                if (intent.getAction().equals("com.elvalio.itelmobiledialer.topup.TOP_UP_CHECK_STATUS")) {
                    // Each status response is forwarded as its own TopUpStatusTask with both IDs
                    // parsed to integers; three responses, for example, queue three tasks in list
                    // order, and a non-numeric ID throws before the dialog is dismissed.
                    while (i < ((TopUpLogReportActivity) this.b).connector.topupStatusResponse.size()) {
                        Executor.ex(new TopUpStatusTask(Integer.parseInt(((TopUpLogReportActivity) this.b).connector.topupStatusResponse.get(i).getTopUpID()), Integer.parseInt(((TopUpLogReportActivity) this.b).connector.topupStatusResponse.get(i).getStatusID())));
                        i++;
                    }
                    // The dialog is dismissed only after every response has been queued.
                    Connector.dialog.dismiss();
                    return;
                }
                return;
            case 26:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                Timber.Forest balanceForest = Timber.Forest;
                // The parsed value only feeds the debug log; a stored "12.5" logs 12.5, while a
                // missing or malformed value logs 0.0.
                double balance = 0.0;
                try {
                    balance = Double.parseDouble(PreferenceDataManager.getBalance());
                } catch (Exception e) {
                    // Missing or malformed balance is logged as 0.0.
                }
                balanceForest.d("getBalance %s, getStyledBalance %s", balance, ((MoreFragment) this.b).getViewModel().getStyledBalance());
                ((MoreFragment) this.b).getViewModel().refreshBalance();
                return;
            default:
                // Any code above 26 lands here and acts as the voice-mail download receiver.
                Bundle extras8 = intent.getExtras();
                // Only intents with the voice_mail_download key refresh the list; the key's value
                // is only logged.
                if (extras8 != null && extras8.containsKey("voice_mail_download")) {
                    Timber.d("VoicemailApi download complete for %s", intent.getExtras().get("voice_mail_download"));
                    RecyclerView.Adapter<?> adapter = ((VoiceMailFragment) this.b).adapter;
                    // When the fragment has no adapter yet, nothing is refreshed.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /** Handles Wi-Fi scan results, ignoring intents that fail the intent-bomb check. */
    public final void a(Context context, Intent intent) {
        boolean hasIntentBomb;
        // A null intent is handled like a flagged one and ignored.
        if (intent == null) {
            hd.a.c("IntentUtils", "intent is null");
            hasIntentBomb = true;
        } else {
            hasIntentBomb = false;
            // A SafeIntent brings its own check, and the result of its b() becomes the flag.
            if (intent instanceof SafeIntent) {
                Pattern pattern = hd.a.a;
                if (!TextUtils.isEmpty("safe intent")) {
                    Log.i("SecurityComp10200303: ".concat("IntentUtils"), hd.a.a("safe intent", false));
                }
                hasIntentBomb = ((SafeIntent) intent).b();
            } else {
                // Reading any extra throws when the intent carries an unreadable payload.
                try {
                    intent.getStringExtra("ANYTHING");
                } catch (Throwable e) {
                    hasIntentBomb = true;
                }
            }
        }
        // A flagged intent stops here, before the scan manager is touched.
        if (hasIntentBomb) {
            hd.a.c("IntentUtils", "hasIntentBomb");
            return;
        }
        // Past the check, the intent is wrapped again so that action reads go through SafeIntent.
        SafeIntent safeIntent = new SafeIntent(intent);
        androidx.emoji2.text.q_2 scanManager = (androidx.emoji2.text.q_2) this.b;
        // While scanManager.b is true, scan broadcasts are dropped; the flag is set below before
        // results are read.
        if (scanManager.b) {
            return;
        }
        // With no callback in scanManager.e there is nothing to report to, so the broadcast is
        // only logged.
        if (((app.callback.WifiScanCallback) scanManager.e) == null) {
            dc.c_2.c("WifiScanManager", "onReceiveWifi, wifiScanLister is null");
            return;
        }
        String action = safeIntent.getAction();
        // Empty and non-scan actions are logged as invalid and leave scanManager.b unchanged.
        if (!TextUtils.isEmpty(action) && "android.net.wifi.SCAN_RESULTS".equals(action)) {
            // The flag is set before the results are read, so a scan broadcast delivered after
            // this one is dropped at the check above.
            scanManager.b = true;
            WifiManager wifiManager = (WifiManager) scanManager.c;
            String message;
            List<ScanResult> scanResults = null;
            if (wifiManager == null) {
                message = "onReceiveWifi, WiFiManager is null";
            } else {
                try {
                    scanResults = wifiManager.getScanResults();
                    // The message is preset here, so a null or empty result list logs it; an
                    // exception replaces it with the remote-exception message.
                    message = "onReceiveWifi, wifi scan result is null";
                } catch (Exception e) {
                    message = "onReceiveWifi, remoteException";
                }
            }
            // A non-empty list goes to onScanResult; a null or empty list, a missing WifiManager
            // or an exception all end in onFail after logging.
            if (scanResults != null && !scanResults.isEmpty()) {
                ((app.callback.WifiScanCallback) scanManager.e).onScanResult(scanResults);
                return;
            }
            dc.c_2.c("WifiScanManager", message);
            app.callback.WifiScanCallback listener = (app.callback.WifiScanCallback) scanManager.e;
            lc.a.a(10000);
            listener.onFail();
        } else {
            dc.c_2.c("WifiScanManager", "onReceiveWifi, action is invalid");
        }
    }

    /**
     * Registers this receiver for connectivity changes on the context reached through the target;
     * the code 7 branch unregisters from the same object once sync starts, so this is meant for an
     * instance built with code 7 and a k9.u_2 target.
     */
    public final void b() {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        ((k9.u_2) this.b).c.b.registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Binds the call forwarding branch (18); a null fragment fails here through the null check
     * instead of at the first broadcast.
     */
    public l0_2(CallForwardingFragment callForwardingFragment) {
        this.a_3 = 18;
        Intrinsics.checkNotNullParameter(callForwardingFragment, "fragment");
        this.b = callForwardingFragment;
    }

    /**
     * Binds the balance-transfer branch (21); unlike the fragment constructor, a null model is not
     * rejected here.
     */
    public l0_2(BalanceTransferViewModel balanceTransferViewModel) {
        this.a_3 = 21;
        this.b = balanceTransferViewModel;
    }

    /**
     * Binds the Wi-Fi scan branch (11), which runs through a().
     */
    public l0_2(androidx.emoji2.text.q_2 scanManager) {
        this.a_3 = 11;
        this.b = scanManager;
    }

    /**
     * This and the next two constructors delegate to the (Object, int) form with codes 8, 9 and
     * 10, matching the branches that log under the Recorder, Crowdsourcing and WifiCollector tags.
     */
    public l0_2(com.huawei.location.crowdsourcing.d_2 recorder) {
        this(recorder, 8);
    }

    public l0_2(com.huawei.location.crowdsourcing.g_2 crowdsourcing) {
        this(crowdsourcing, 9);
    }

    public l0_2(com.huawei.location.crowdsourcing.h_2 wifiCollector) {
        this(wifiCollector, 10);
    }
}
