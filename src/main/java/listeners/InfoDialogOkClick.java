package listeners;

import android.view.View;

import dialogs.InfoDialog;

/** The OK button of an info dialog (MyProfileFragment's messages): closes the dialog. */
public final class InfoDialogOkClick implements View.OnClickListener {
    public final InfoDialog dialog;

    public InfoDialogOkClick(InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
