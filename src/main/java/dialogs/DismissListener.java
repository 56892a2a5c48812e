package dialogs;

import android.content.DialogInterface;

/**
 * The "never mind" button of the dashboard screen's warnings: closes the warning and changes
 * nothing. 4 is the reset-to-default warning, 5 the change warning.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
