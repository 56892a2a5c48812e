package app.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * A row or button of a bottom dialog that only closes it (kind 1: the unlabelled middle row of the
 * roaming number dialog, kind 2: its No button).
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogButtonListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
