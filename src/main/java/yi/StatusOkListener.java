package yi;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.ui2.account.editProfile.EditProfileActivityKT;

/**
 * OK of a status dialog, by case number. 18: EditProfileActivityKT's status list; the status
 * chosen in it (selected[0], none when no row was tapped) becomes the user's status, with no end.
 */
public final class StatusOkListener implements DialogInterface.OnClickListener {
    public final int caseNo;
    public final String[] selected;
    public final Object screen;

    public StatusOkListener(int caseNo, String[] selected, Object screen) {
        this.caseNo = caseNo;
        this.selected = selected;
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (caseNo) {
            case 18:
                if (selected[0] != null) {
                    ((EditProfileActivityKT) screen).setStatusWithDuration(-1, selected[0]);
                }
                dialog.dismiss();
                break;
            default:
                throw new IllegalStateException("StatusOkListener: unknown case " + caseNo);
        }
    }
}
