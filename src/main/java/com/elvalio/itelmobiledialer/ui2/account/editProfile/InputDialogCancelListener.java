package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.content.DialogInterface;

import il.InputDialog;

/**
 * The negative button of an edit-profile input dialog, tagged by the field it edits (0 NID, 1 full
 * name, 2 email): the dialog closes and the field keeps its value.
 */
public final class InputDialogCancelListener implements DialogInterface.OnClickListener {
    public final InputDialog dialog;
    public final int field;

    public InputDialogCancelListener(InputDialog dialog, int field) {
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
