package listeners;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.ui2.account.AddaProfileActivityKT;

/**
 * OK of AddaProfileActivityKT's status list (case 14): the status chosen in it (selected[0], none
 * when no row was tapped) becomes the user's status, with no end.
 */
public final class SelectedStatusListener implements DialogInterface.OnClickListener {
    public final int caseNo;
    public final String[] selected;
    public final AddaProfileActivityKT activity;

    public SelectedStatusListener(int caseNo, String[] selected, AddaProfileActivityKT activity) {
        this.caseNo = caseNo;
        this.selected = selected;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (selected[0] != null) {
            activity.setStatusWithDuration(-1, selected[0]);
        }
        dialog.dismiss();
    }
}
