/*
 * Handles button presses on sign-up dialogs, choosing the action from the code fixed at
 * construction rather than from the pressed button's index. Code 0 quits by sending an exit
 * broadcast and finishing the activity. Codes 1 and 2 retry sign-up after a connectivity check,
 * and any other unlisted code retries without one. Code 3 clears the entered code and restarts
 * verification. Retries show progress and post a SignUpRetryRunnable onto the activity's handler.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import android.content.DialogInterface;
import android.content.Intent;

import app.util3.AppUtils;

import com.solnetro.base.apputil.Util;

public final class SignUpDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final SignUpActivity activity;

    public SignUpDialogClickListener(SignUpActivity signUpActivity, int i) {
        this.which = i;
        this.activity = signUpActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.which;
        SignUpActivity signUpActivity = this.activity;
        switch (i2) {
            case 0:
                dialogInterface.dismiss();
                // setPackage restricts the "splash_intent" broadcast to receivers inside this app;
                // finish follows so the sign-up screen closes too.
                signUpActivity.sendBroadcast(new Intent("splash_intent").putExtra("exit", "").setPackage(signUpActivity.getPackageName()));
                signUpActivity.finish();
                return;
            case 1:
                // Code 1 does not dismiss the dialog on either branch; code 2 below does the same
                // check but then dismisses it.
                if (Util.hasConnection(signUpActivity)) {
                    signUpActivity.showProgress();
                    signUpActivity.handler.post(new SignUpRetryRunnable(signUpActivity, 1));
                    return;
                } else {
                    AppUtils.showNoInternetAlert(signUpActivity);
                    return;
                }
            case 2:
                if (Util.hasConnection(signUpActivity)) {
                    signUpActivity.showProgress();
                    signUpActivity.handler.post(new SignUpRetryRunnable(signUpActivity, 1));
                } else {
                    AppUtils.showNoInternetAlert(signUpActivity);
                }
                // Runs whether or not a connection was found, so after a code-2 press the dialog
                // closes even when the no-internet alert is shown.
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                // Clearing the stored code first means restartVerification starts with an empty
                // verificationCode value.
                signUpActivity.viewModel.verificationCode.setValue("");
                signUpActivity.restartVerification();
                return;
            default:
                // Unlike codes 1 and 2, this path posts the retry without checking connectivity.
                signUpActivity.showProgress();
                signUpActivity.handler.post(new SignUpRetryRunnable(signUpActivity, 1));
                return;
        }
    }
}
