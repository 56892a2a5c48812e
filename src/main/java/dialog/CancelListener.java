package dialog;

import android.view.View;

/** The cancel button of a ConfirmDialog: closes it and changes nothing. */
public final class CancelListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public CancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
