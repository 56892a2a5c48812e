package com.elvalio.itelmobiledialer.base;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The OK button of a result dialog. Mode 2 is the profile update's answer: the dialog closes and,
 * when the update succeeded, so does the screen; any other mode only closes the dialog.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final boolean success;
    public final int mode;

    public DialogClickHandler(Activity activity, boolean success, int mode) {
        this.activity = activity;
        this.success = success;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (mode == 2 && success) {
            activity.finish();
        }
    }
}
