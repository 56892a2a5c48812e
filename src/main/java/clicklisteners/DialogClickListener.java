package clicklisteners;

import android.content.DialogInterface;

/**
 * A dialog button that closes its dialog and the one beneath it (other), by case number. 16: No
 * of EditMyAccountAlapActivity's logout confirmation, over the logout way chooser.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface other;
    public final int caseNo;

    public DialogClickListener(DialogInterface other, int caseNo) {
        this.other = other;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        other.dismiss();
        dialog.dismiss();
    }
}
