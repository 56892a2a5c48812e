package com.elvalio.itelmobiledialer.ui2.account;

import android.content.DialogInterface;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;

import java.util.HashMap;

/**
 * A row tapped in a profile screen's status list: its status label (rows map to
 * R.array.online_status_array indexes through rowToIndex) is kept in selected[0] for the OK
 * button. Case 1 is EditProfileActivityKT, case 0 AddaProfileActivityKT (ActionClickListener).
 */
public class StatusSelectListener implements DialogInterface.OnClickListener {
    public final String[] selected;
    public final HashMap rowToIndex;
    public final int caseNo;

    public StatusSelectListener(String[] selected, HashMap rowToIndex, int caseNo) {
        this.selected = selected;
        this.rowToIndex = rowToIndex;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selected[0] = Supplier.getStringArray(R.array.online_status_array)[(Integer) rowToIndex.get(which)];
    }
}
