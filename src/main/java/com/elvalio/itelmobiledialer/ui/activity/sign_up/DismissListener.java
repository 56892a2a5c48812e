package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import android.content.DialogInterface;

/**
 * When an update dialog closes. 0 is the optional dialog: sign-up goes on. 1 is the mandatory
 * dialog: without the update the screen closes.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final SignUpActivity activity;
    public final int dialog;

    public DismissListener(SignUpActivity activity, int dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.updateDialog = null;
        if (dialog == 1) {
            activity.finish();
        }
    }
}
