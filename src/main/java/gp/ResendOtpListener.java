package gp;

import android.app.Dialog;
import android.view.View;

/**
 * The resend text of the domain bill code dialog: the dialog closes, so the request is made again
 * from the screen, which brings a new code.
 */
public final class ResendOtpListener implements View.OnClickListener {

    private final Dialog dialog;

    public ResendOtpListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
