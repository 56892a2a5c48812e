/*
 * Routes one shared click callback to one of many dialog behaviours, picked by the int given at
 * construction rather than by the button pressed. Most branches simply dismiss or cancel the
 * dialog. Others hand the dialog, and sometimes the button index, to Util, VoipSmsRequestUtil or
 * BaseWithoutCredentialActivity, clear the call log on a background executor, fire the end-to-end
 * signup callback, or end the process. Any selector outside 0–28 lands in the default branch,
 * which dismisses.
 */
package com.solnetro.base.apputil;

import android.content.DialogInterface;

import signup.SignupDialogHelper;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.solnetro.base.data.util.ims.IMUtil.VoipSmsRequestUtil;
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivityCompanion;
import com.elvalio.itelmobiledialer.dialogues.AlertDialogActivity;
import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.activity.more_help.HelpActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountAccountActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy.AccountPrivacyActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_chats.ChatSettingsActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account.DeleteMyAccountActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone.NotificationSettingsActivity;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;

import java.util.ArrayList;

// Each case is the body of one dialog click handler; the static reads only touch the handler's host class.
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Fixed at construction; the same listener object always runs the same branch, whichever
     * button triggered the click.
     */
    public final int selector;

    public DialogClickListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index is forwarded only in cases 0, 4 and 5; every other branch ignores it,
        // so positive and negative buttons behave alike there.
        switch (this.selector) {
            case 0:
                Util.handleDialogClick(dialogInterface, which);
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                // "Clear call log" confirmed: every call log row is deleted.
                Executor.ex(() -> CallLogRepo.get().clearTable());
                // Dismissal happens right away on the calling thread and does not wait for the
                // background table clear to finish.
                dialogInterface.dismiss();
                return;
            case 3:
                // Unlike dismiss, cancel also notifies the dialog's OnCancelListener if one is
                // set, so this branch can trigger cancel-specific handling.
                dialogInterface.cancel();
                return;
            case 4:
                // Positive and negative clicks of the same request dialog go to separate helpers
                // (4 and 5), each receiving the dialog and button index.
                VoipSmsRequestUtil.onRequestDialogPositiveClick(dialogInterface, which);
                return;
            case 5:
                VoipSmsRequestUtil.onRequestDialogNegativeClick(dialogInterface, which);
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            case 7:
                dialogInterface.dismiss();
                return;
            case 8:
                dialogInterface.dismiss();
                return;
            case 9:
                dialogInterface.dismiss();
                return;
            case 10: {
                BaseWithoutCredentialActivityCompanion companion = BaseWithoutCredentialActivity.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 11: {
                BaseWithoutCredentialActivityCompanion companion = BaseWithoutCredentialActivity.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 12: {
                BaseWithoutCredentialActivityCompanion companion = BaseWithoutCredentialActivity.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 13:
                // Only the dialog is passed here; the helper decides whether and how to close it.
                BaseWithoutCredentialActivity.handleDialogClick(dialogInterface);
                return;
            case 14: {
                int state = AlertDialogActivity.stableState;
                dialogInterface.dismiss();
                return;
            }
            case 15: {
                int state = DialogActivity.stableState;
                // Terminates the whole process with status 0; the dialog is never dismissed, and
                // the return after it is never reached.
                System.exit(0);
                return;
            }
            case 16:
                dialogInterface.dismiss();
                return;
            case 17:
                dialogInterface.dismiss();
                return;
            case 18:
                dialogInterface.dismiss();
                return;
            case 19: {
                ArrayList list = DialerService.pendingItems;
                E2eCallbackHolder instance = E2eCallbackHolder.getInstance();

                // With no callback registered the click does nothing, and this branch never
                // dismisses the dialog either way.
                if (instance.callback != null) {
                    instance.callback.sendE2ESignup();
                }
                return;
            }
            case 20: {
                String tag = SignupDialogHelper.TAG;
                dialogInterface.dismiss();
                return;
            }
            case 21: {
                int code = HelpActivity.DEFAULT_CODE;
                // Throws if dialogInterface is null, so a null dialog fails here before dismiss is
                // attempted.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                return;
            }
            case 22: {
                int code = EditMyAccountAccountActivity.REQUEST_CODE;
                dialogInterface.dismiss();
                return;
            }
            case 23: {
                int code = MyAccountActivity.REQUEST_CODE;
                dialogInterface.dismiss();
                return;
            }
            case 24:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                return;
            case 25:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                return;
            case 26: {
                int index = AccountPrivacyActivity.initialIndex;
                dialogInterface.dismiss();
                return;
            }
            case 27: {
                int state = ChatSettingsActivity.stableState;
                dialogInterface.dismiss();
                return;
            }
            case 28: {
                int state = DeleteMyAccountActivity.stableState;
                dialogInterface.dismiss();
                return;
            }
            // Covers selector 29 and any other unlisted value, including negative ones.
            default: {
                int state = NotificationSettingsActivity.stableState;
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
