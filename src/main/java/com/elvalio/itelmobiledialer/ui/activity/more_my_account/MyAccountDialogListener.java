/*
 * One dialog click listener that serves two dialogs, chosen by mode. In mode 0 the payload is a
 * DialogInterface. If enabled, the listener shows a logging-out progress message and starts a
 * password change with a random string. If not, it stores USER_READY_FOR_NOTIFICATION as false. It
 * then dismisses that dialog. In other modes the payload is a destination number, and the clicked
 * row picks an app-number call, a SIM call or a paid call on the shared CallUtil options dialog. A
 * payload of the wrong type for its mode makes the cast throw.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import app.settings.AppFlags2;

import android.app.Activity;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ViewModelCallback;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.login.PasswordChangeApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.util.CallUtil;

import app.util3.AppUtils;

public final class MyAccountDialogListener implements DialogInterface.OnClickListener {

    public final boolean enabled;
    public final Activity activity;
    public final Object payload;

    public final int mode;

    public MyAccountDialogListener(boolean enabled, Activity activity, Object payload, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final boolean enabled = this.enabled;
        final Activity hostActivity = this.activity;
        final Object payload = this.payload;

        switch (this.mode) {
            case 0:
                final MyAccountActivity activity = (MyAccountActivity) hostActivity;
                final DialogInterface payloadDialog = (DialogInterface) payload;

                if (enabled) {
                    activity.showProgress(activity.getString(R.string.logging_out));

                    final MyAccountViewModel viewModel = activity.getViewModel();

                    final String newPassword = Util.getRandomString(6, true);

                    // The password change result goes to a ViewModelCallback built from the
                    // activity's view model with code 28.
                    PasswordChangeApi.getInstance().changePassword(newPassword, new ViewModelCallback(viewModel, 28));
                } else {
                    PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", false);
                }

                // The payload dialog is dismissed in both branches, whether or not a password
                // change was started.
                payloadDialog.dismiss();

                break;
            default:

                final String destination = (String) payload;

                // Rows other than 0, 1 and 2 do nothing.
                switch (which) {
                    case 0:
                        // For rows 0 and 1 the enabled flag gates both the call and the dismissal,
                        // so when it is false the options dialog stays open and nothing happens.
                        if (enabled) {
                            CallUtil.callFromAppNumber(hostActivity, destination);
                            CallUtil.callOptionsDialog.dismiss();
                        }
                        break;
                    case 1:
                        if (enabled) {
                            CallUtil.callFromSimNumber(hostActivity, destination);
                            CallUtil.callOptionsDialog.dismiss();
                        }
                        break;
                    case 2:
                        // Paid calls need signup status 1 only when NID verification is required;
                        // otherwise they go straight through.
                        if (AppFlags2.nidVerificationRequired) {
                            if (PreferenceDataManager.getClientSignupStatus() == 1) {
                                CallUtil.callFromPaidNumber(hostActivity, destination);
                            } else {
                                AppUtils.showErrorDialog(hostActivity, hostActivity.getString(R.string.nid_alert_for_paid_calls));
                            }
                        } else {
                            CallUtil.callFromPaidNumber(hostActivity, destination);
                        }

                        // Row 2 dismisses the options dialog in every case, including when only
                        // the error dialog was shown.
                        CallUtil.callOptionsDialog.dismiss();
                        break;

                }

                break;
        }
    }
}
