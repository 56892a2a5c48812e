package com.elvalio.itelmobiledialer.ui.feature.packages;

import android.content.DialogInterface;

/**
 * Dialog buttons that only close their dialog, by case number. 20: "cancel" of the picture source
 * list of ProfileInfoUpdateActivityRussianChat.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int caseNo;

    public DialogDismissListener(int caseNo) {
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (caseNo) {
            case 20:
                dialog.dismiss();
                break;
            default:
                throw new IllegalStateException("DialogDismissListener: unknown case " + caseNo);
        }
    }
}
