/*
 * Closes the dialog whose button was tapped; which button it was and the stored action change
 * nothing.
 */
package callui;

import android.content.DialogInterface;

/** No on a question: closes the dialog. */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    private final int action;

    public NegativeClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
