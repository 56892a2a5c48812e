package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import android.content.DialogInterface;

/** When an update dialog is cancelled: 0 the optional one closes, 1 the mandatory one closes the screen. */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final SignUpActivity activity;
    public final int dialog;

    public CancelListener(SignUpActivity activity, int dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        if (dialog == 1) {
            activity.finish();
        }
    }
}
