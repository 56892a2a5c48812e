package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.content.DialogInterface;

import com.solnetro.base.util.KeyBoard;

import il.InputDialog;

/**
 * Dismissal of an edit-profile input dialog, tagged by the field it edits (0 NID, 1 full name,
 * 2 email): the soft keyboard that its input opened is hidden.
 */
public final class InputDialogDismissListener implements DialogInterface.OnDismissListener {
    public final InputDialog dialog;
    public final int field;

    public InputDialogDismissListener(InputDialog dialog, int field) {
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        KeyBoard.hideKeyBoard(dialog.input);
    }
}
