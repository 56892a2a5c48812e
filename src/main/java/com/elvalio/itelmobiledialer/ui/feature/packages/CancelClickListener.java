package com.elvalio.itelmobiledialer.ui.feature.packages;

import android.content.DialogInterface;

/**
 * Cancel buttons that only close their dialog, by case number. 17: EditProfileActivityKT's status
 * list; 12: AddaProfileActivityKT's (IndexedClickListener).
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final int caseNo;

    public CancelClickListener(int caseNo) {
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
