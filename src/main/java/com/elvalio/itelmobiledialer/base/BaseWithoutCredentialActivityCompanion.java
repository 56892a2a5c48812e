package com.elvalio.itelmobiledialer.base;

import android.content.DialogInterface;

/** The shared helpers of the screens that open before an account exists (BaseWithoutCredentialActivity.Companion). */
public final class BaseWithoutCredentialActivityCompanion {

    /** The button of these screens' message dialogs: it closes the dialog. */
    public void handleDialogClick(DialogInterface dialog) {
        dialog.dismiss();
    }
}
