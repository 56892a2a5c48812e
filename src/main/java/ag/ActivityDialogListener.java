package ag;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Buttons of the alerts that a screen shows over itself, picked by case number: the OK of the
 * no-internet alert of AmberEditProfileActivity (18) and of EditProfileActivity (19). Each closes
 * its alert while the screen is still shown; the screen and what was typed in it stay as they were.
 */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int caseNo;

    public ActivityDialogListener(Activity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (caseNo) {
            case 18:
            case 19:
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                break;
            default:
                throw new IllegalStateException("ActivityDialogListener: unknown case " + caseNo);
        }
    }
}
