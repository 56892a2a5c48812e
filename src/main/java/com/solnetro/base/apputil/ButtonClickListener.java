package com.solnetro.base.apputil;

import android.content.DialogInterface;

/**
 * Button listeners of the app's simple alerts, picked by case number: the OK of an error alert (6),
 * of the GPS alert (7) and of the no-internet alert (9), and "maybe later" of the Huawei
 * permission alert (8). Each only closes its dialog.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int caseNo;

    public ButtonClickListener(int caseNo) {
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (caseNo) {
            case 6:
            case 7:
            case 8:
            case 9:
                dialog.dismiss();
                break;
            default:
                throw new IllegalStateException("ButtonClickListener: unknown case " + caseNo);
        }
    }
}
