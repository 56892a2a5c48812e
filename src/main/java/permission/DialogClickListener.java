/*
 * Routes dialog button and list clicks for many screens through one
 * DialogInterface.OnClickListener. Each instance pairs a target object with an action code fixed
 * at construction. onClick switches on that code, casts the target to the type that branch
 * expects, and runs that screen's response. Typical responses are rejecting a permission,
 * finishing an activity, saving a choice, resetting audio preferences or scheduling backups. The
 * creator must pass a target whose runtime type matches the action, or the cast throws
 * ClassCastException when the click arrives.
 */
package permission;

import app.settings.PresenceStates;
import app.signup.OtpConfirmListener;
import audiosettings.AudioSettings;
import web.JsAlertHandler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JsResult;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;
import listeners.DialogButtonListener;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import dialogs.DialogFactory;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.email.SendEmailActivity;
import com.elvalio.itelmobiledialer.ims.AudioPlayerActivity;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.ui.activity.more_help.TutorialActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.PresenceStatusManager;
import com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy.AccountPrivacyActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account.DeleteMyAccountActivity;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferFragment;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditRecharge;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa.MpesaRechargeActivity;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.ui.fragment.more.BackgroundTaskRunner;
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupSettingsActivity;
import calllog.CallLogControllerFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * The action code decides both how target is cast and what the click does.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Codes 0 to 14 and 16 have their own branches; 15 and every other value reach the default
     * branch.
     */
    public final int action;
    /**
     * Its runtime type must match the branch chosen by action, for example a PermissionListener
     * for 0 or a JsResult for 4.
     */
    public final Object target;

    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * which is the clicked list position (0 and up) or a negative DialogInterface button constant;
     * only some branches read it.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                PermissionListener permissionListener = (PermissionListener) this.target;
                // The listener hears the rejection before the dialog is cancelled, so any cancel
                // listener on the dialog runs after the rejection has been reported.
                permissionListener.onPermissionRejected();
                dialogInterface.cancel();
                return;
            case 1:
                Activity activity = (Activity) this.target;
                dialogInterface.dismiss();
                // commit writes synchronously, so the autoStart flag is stored before the tutorial
                // activity starts.
                com.bumptech.glide.AutoStartSetting.editor.putString("autoStart", "yes").commit();
                activity.startActivity(new Intent(activity, TutorialActivity.class));
                return;
            case 2:
                SendEmailActivity sendEmailActivity = (SendEmailActivity) this.target;
                int sendEmailInitialValue = SendEmailActivity.initialValue;
                dialogInterface.dismiss();
                sendEmailActivity.finish();
                return;
            case 3:
                AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) this.target;
                int audioPlayerRequestCode = AudioPlayerActivity.REQUEST_CODE;
                dialogInterface.dismiss();
                audioPlayerActivity.finish();
                return;
            case 4:
                JsResult jsResult = (JsResult) this.target;
                int jsAlertRequestCode = JsAlertHandler.REQUEST_CODE;
                // Confirming the JsResult closes the WebView's JavaScript alert so the page's
                // script can continue.
                jsResult.confirm();
                return;
            case 5:
                MyAccountActivity myAccountActivity = (MyAccountActivity) this.target;
                int myAccountRequestCode = MyAccountActivity.REQUEST_CODE;
                // Only list positions act here: 0 passes false and 1 passes true to
                // handleLogoutConfirmation. Button constants (-1, -2, -3) and other positions do
                // nothing.
                if (which != 0) {
                    if (which == 1) {
                        myAccountActivity.handleLogoutConfirmation(dialogInterface, true);
                        return;
                    }
                    return;
                }
                myAccountActivity.handleLogoutConfirmation(dialogInterface, false);
                return;
            case 6:
                DialogInterface dialogInterface2 = (DialogInterface) this.target;
                int accountRequestCode = MyAccountActivity.REQUEST_CODE;
                // The dialog dismissed here is the target, not the dialogInterface that was
                // clicked.
                dialogInterface2.dismiss();
                return;
            case 7:
                PresenceStatusManager presenceStatusManager = (PresenceStatusManager) this.target;
                // which indexes the parallel lists stateVisible and states, so it must be below
                // the size of both.
                if (((Boolean) PresenceStates.stateVisible.get(which)).booleanValue()) {
                    String text = PresenceState.getState(((Number) PresenceStates.states.get(which)).intValue()).getText();
                    List<String> arrayList = new ArrayList<>();
                    arrayList.add(Supplier.getString(R.string.half_hour));
                    arrayList.add(Supplier.getString(R.string.one_hour));
                    arrayList.add(Supplier.getString(R.string.six_hour));
                    arrayList.add(Supplier.getString(R.string.one_day));
                    arrayList.add(Supplier.getString(R.string.one_week));
                    arrayList.add(Supplier.getString(R.string.one_month));
                    // A visible state opens a second picker with six durations, from half an hour
                    // up to one month. OtpConfirmListener receives the chosen duration together
                    // with the state text.
                    AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(presenceStatusManager.activity);
                    dialogBuilder.setTitle(Supplier.getString(R.string.select_status_time));
                    dialogBuilder.setItems((CharSequence[]) arrayList.toArray(new String[0]), new OtpConfirmListener(2, presenceStatusManager, text));
                    dialogBuilder.setNegativeButton(Supplier.getString(R.string.cancel), new DialogButtonListener(25));
                    dialogBuilder.create().show();
                    return;
                }
                // A state that is not visible is applied at once, with no duration step.
                String text2 = PresenceState.getState(((Number) PresenceStates.states.get(which)).intValue()).getText();
                presenceStatusManager.setCurrentStatus(text2);
                return;
            case 8:
                ((AccountPrivacyActivity) this.target).selectedIndex = which;
                return;
            case 9:
                DeleteMyAccountActivity deleteMyAccountActivity = (DeleteMyAccountActivity) this.target;
                int deleteAccountRequestCode = DeleteMyAccountActivity.REQUEST_CODE;
                // The dialog is not dismissed here; a progress message is shown while the delete
                // request goes out as a DialerEvent.
                deleteMyAccountActivity.showProgress(deleteMyAccountActivity.getString(R.string.deleting_account_msg));
                DialerEventHook.getInstance().dispatchEvent(DialerEvent.SendDeleteMyAccountWsMessage, null);
                return;
            case 10:
                BalanceTransferFragment balanceTransferFragment = (BalanceTransferFragment) this.target;
                int balanceTransferMode = BalanceTransferFragment.COMPANION_MARKER;
                dialogInterface.dismiss();
                // The dialog closes before the transfer request, so it is gone while the view
                // model works.
                balanceTransferFragment.getViewModel().requestTransfer();
                return;
            case 11:
                AudioSettings audioSettings = (AudioSettings) this.target;
                String freeCallCodecsKey = AudioSettings.KEY_AUDIO_CODECS_FOR_FREE_CALL;
                Context context = AppContext.getAccess().getContext();
                // The package name plus "_preferences" is the file that PreferenceManager uses for
                // default shared preferences, so these writes reach the same store as the settings
                // screen.
                SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
                Set<String> hashSet = new HashSet<>();
                // Free calls get four codecs (Opus, G.729, G.711 A-law and µ-law). Paid calls get
                // three, all but Opus.
                hashSet.add(CallConstants.AudioCodecs.CODEC_OPUS.name());
                hashSet.add(CallConstants.AudioCodecs.CODEC_G729.name());
                hashSet.add(CallConstants.AudioCodecs.CODEC_G711_ALAW.name());
                hashSet.add(CallConstants.AudioCodecs.CODEC_G711_ULAW.name());
                Timber.d("KEY_AUDIO_CODECS_FOR_FREE_CALL: %s", hashSet);
                edit.putStringSet(AudioSettings.KEY_AUDIO_CODECS_FOR_FREE_CALL, hashSet);
                hashSet.clear();
                hashSet.add(CallConstants.AudioCodecs.CODEC_G729.name());
                hashSet.add(CallConstants.AudioCodecs.CODEC_G711_ALAW.name());
                hashSet.add(CallConstants.AudioCodecs.CODEC_G711_ULAW.name());
                Timber.d("KEY_AUDIO_CODECS_FOR_PAID_CALL: %s", hashSet);
                edit.putStringSet(AudioSettings.KEY_AUDIO_CODECS_FOR_PAID_CALL, hashSet);
                Object[] objArr = new Object[1];
                // The Opus sample rate is taken from the enum entry looked up by 16000 and stored
                // as its value in string form. The bit rate is stored as the string "32000".
                int value = CallConstants.AudioSampleRate.getSampleRate(16000).value();
                objArr[0] = Integer.valueOf(value);
                Timber.d("KEY_OPUS_SAMPLE_RATE: %s", objArr);
                String valueOf = String.valueOf(CallConstants.AudioSampleRate.getSampleRate(16000).value());
                edit.putString(AudioSettings.KEY_OPUS_SAMPLE_RATE, valueOf);
                objArr = new Object[1];
                value = 32000;
                objArr[0] = Integer.valueOf(value);
                Timber.d("KEY_OPUS_BIT_RATE: %s", objArr);
                edit.putString(AudioSettings.KEY_OPUS_BIT_RATE, String.valueOf(value));
                objArr = new Object[1];
                objArr[0] = ITelPaymentApiType.Cybersource;
                Timber.d("KEY_CARD_PAYMENT_API_TYPE: %s", objArr);
                String name = ITelPaymentApiType.Cybersource.name();
                // The card payment API type is stored under a key held in AudioSettings, and set
                // to Cybersource by enum name.
                edit.putString(AudioSettings.KEY_CARD_PAYMENT_API_TYPE, name);
                objArr = new Object[1];
                objArr[0] = Boolean.TRUE;
                Timber.d("KEY_AUTO_CALL_MERGE: %s", objArr);
                edit.putBoolean(AudioSettings.KEY_AUTO_CALL_MERGE, true);
                objArr = new Object[1];
                objArr[0] = Boolean.TRUE;
                Timber.d("KEY_AUTO_CALL_MERGE: %s", objArr);
                edit.putBoolean(AudioSettings.KEY_AUTO_CALL_MERGE_ALT, true);
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // loadSettings call below already reads the reset values.
                edit.apply();
                // The selection is cleared first, then settings are reloaded and the view redrawn,
                // so the screen shows the reset defaults.
                audioSettings.updateSelection(null);
                audioSettings.loadSettings();
                audioSettings.refreshView();
                dialogInterface.dismiss();
                return;
            case 12:
                DebitCreditRecharge debitCreditRecharge = (DebitCreditRecharge) this.target;
                dialogInterface.dismiss();
                // The dialog closes before proceed continues the card recharge.
                debitCreditRecharge.proceed();
                return;
            case 13:
                MpesaRechargeActivity mpesaRechargeActivity = (MpesaRechargeActivity) this.target;
                int mpesaDefaultCode = MpesaRechargeActivity.defaultCode;
                dialogInterface.dismiss();
                // Closing the dialog and finishing the activity also leaves the M-Pesa recharge
                // screen.
                mpesaRechargeActivity.finish();
                return;
            case 14:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.target;
                int splashRequestCode = SplashScreenActivity.REQUEST_CODE;
                dialogInterface.dismiss();
                // Dismissing first, then finishing, ends the splash screen.
                splashScreenActivity.finish();
                return;
            case 16:
                ChatBackupSettingsActivity chatBackupSettingsActivity = (ChatBackupSettingsActivity) this.target;
                String chatBackupTag = ChatBackupSettingsActivity.TAG;
                // The raw position is stored before any scheduling, so the next time the settings
                // open they show this choice.
                PreferenceDataManager.quickPut("AUTO_BACKUP_SELECTION_POSITION", which);
                if (which == 0) {
                    // Positions map to intervals of 1, 7 and 30 days; position 3 cancels auto
                    // backup.
                    ChatBackupSettingsActivity.scheduleAutoBackup(1L);
                } else if (which == 1) {
                    ChatBackupSettingsActivity.scheduleAutoBackup(7L);
                } else if (which == 2) {
                    ChatBackupSettingsActivity.scheduleAutoBackup(30L);
                } else if (which == 3) {
                    chatBackupSettingsActivity.cancelAutoBackup();
                }
                // For which below 3, a backup starts at once unless one is already running; the
                // cancel position does not start one.
                if (which < 3 && !chatBackupSettingsActivity.backupActive) {
                    chatBackupSettingsActivity.startBackup();
                }
                chatBackupSettingsActivity.updateView();
                dialogInterface.dismiss();
                return;
            default:
                CallLogControllerFragment callLogControllerFragment = (CallLogControllerFragment) this.target;
                int defaultTab = CallLogControllerFragment.DEFAULT_TAB;
                // The background work goes to Executor.ex, and the dialog is dismissed without
                // waiting for it to finish.
                Executor.ex(new BackgroundTaskRunner(callLogControllerFragment, 5));
                dialogInterface.dismiss();
                return;
        }
    }
}
