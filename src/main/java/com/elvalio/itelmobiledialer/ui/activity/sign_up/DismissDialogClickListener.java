/*
 * Dismisses the dialog it is attached to when any of that dialog's buttons is pressed. Each dialog
 * builds its own instance with an integer code. Every branch of onClick, whatever that code is,
 * performs the same single dismiss and returns, so no caller-visible behaviour depends on the
 * code.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction and read once per click to pick a branch; negative values and values
     * above 24 reach the default branch.
     */
    public final int dialogCode;

    public DismissDialogClickListener(int i) {
        this.dialogCode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.dialogCode;
        // Code 0 is handled before the switch and returns at once, so the switch only ever sees
        // nonzero codes.
        if (i2 == 0) {
            dialogInterface.dismiss();
            return;
        }
        // Cases 1 through 24 each dismiss and return. For example, an instance built with 7
        // dismisses here exactly as one built with 0 does above.
        switch (i2) {
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.dismiss();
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
            case 10:
                dialogInterface.dismiss();
                return;
            case 11:
                dialogInterface.dismiss();
                return;
            case 12:
                dialogInterface.dismiss();
                return;
            case 13:
                dialogInterface.dismiss();
                return;
            case 14:
                dialogInterface.dismiss();
                return;
            case 15:
                dialogInterface.dismiss();
                return;
            case 16:
                dialogInterface.dismiss();
                return;
            case 17:
                dialogInterface.dismiss();
                return;
            case 18:
                dialogInterface.dismiss();
                return;
            case 19:
                dialogInterface.dismiss();
                return;
            case 20:
                dialogInterface.dismiss();
                return;
            case 21:
                dialogInterface.dismiss();
                return;
            case 22:
                dialogInterface.dismiss();
                return;
            case 23:
                dialogInterface.dismiss();
                return;
            case 24:
                dialogInterface.dismiss();
                return;
            // Codes outside 0 to 24, such as -1 or 25, land here and are dismissed as well, so no
            // code leaves the dialog open.
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
