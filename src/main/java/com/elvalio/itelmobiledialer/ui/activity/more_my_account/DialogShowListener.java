/*
 * Colours the positive and negative buttons of a shown AlertDialog with the app's accent colour,
 * looked up with the activity as context.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.nurutalk.app.R;

/**
 * A profile screen's confirmation dialog once shown, by case number. 2: EditMyAccountAlapActivity's
 * logout confirmation; its buttons take the app's accent colour.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Activity activity;
    public final AlertDialog.Builder builder;
    public final int caseNo;

    public DialogShowListener(Activity activity, AlertDialog.Builder builder, int caseNo) {
        this.activity = activity;
        this.builder = builder;
        this.caseNo = caseNo;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The colour is resolved on each show and set on both buttons. The dialog is cast to the
        // androidx AlertDialog, so this listener fits only such dialogs.
        int colour = ContextCompat.getColor(activity, R.color.colorAccent);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colour);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colour);
    }
}
