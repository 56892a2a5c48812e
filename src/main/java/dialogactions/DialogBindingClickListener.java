package dialogactions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A row of a dialog whose content is a binding, for the number the dialog was opened for. which is
 * the row: 1 the cancel row of the dial pad's call-options sheet, which closes the sheet and
 * places no call.
 */
public final class DialogBindingClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ViewDataBinding binding;
    private final Activity activity;
    private final String number;
    private final int which;

    public DialogBindingClickListener(Dialog dialog, ViewDataBinding binding, Activity activity, String number, int which) {
        this.dialog = dialog;
        this.binding = binding;
        this.activity = activity;
        this.number = number;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
