/*
 * Click handler for dashboard alert buttons: every mode records lastAlertTime and dismisses the
 * dialog, and mode 3 then calls finishAffinity to close the activity and those below it in its
 * task.
 */
package app.dashboard;

import android.content.DialogInterface;

/**
 * Dismisses dashboard alerts; mode 3 also closes the app.
 */
public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final DashboardActivity dashboard;

    public DialogDismissClickListener(DashboardActivity dashboard, int mode) {
        this.mode = mode;
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 3:
                // ShowDialogTimer also sets lastAlertTime when it shows the no-internet alert.
                dashboard.lastAlertTime = System.currentTimeMillis();
                dialog.dismiss();
                dashboard.finishAffinity();
                return;
            default:
                dashboard.lastAlertTime = System.currentTimeMillis();
                dialog.dismiss();
                return;
        }
    }
}
