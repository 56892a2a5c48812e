package calls;

import android.app.Dialog;
import android.view.View;

/** A dialog's button that closes it (kind 0, the only kind). */
public final class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    private final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            dialog.dismiss();
        }
    }
}
