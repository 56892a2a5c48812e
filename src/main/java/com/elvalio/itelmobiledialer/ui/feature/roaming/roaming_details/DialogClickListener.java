package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * A row of the roaming number's change dialog (dialog_updateglobalnumber): it closes the dialog and
 * forwards the roaming number, kind 0 to the user's own number, kind 1 to a number the user types.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final RoamingDetailsFragment fragment;
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(RoamingDetailsFragment fragment, Dialog dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        RoamingDetailsController controller = new RoamingDetailsController(fragment);
        if (kind == 0) {
            controller.forwardTo(PreferenceDataManager.getUserName());
            return;
        }
        EditText input = new EditText(fragment.requireContext());
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setHint(R.string.roaming_forward_number_hint);
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.btnfowardto)
                .setView(input)
                // Only the digits go to the server, as the user's own number does.
                .setPositiveButton(android.R.string.ok, (d, which) ->
                        controller.forwardTo(input.getText().toString().replaceAll("[^0-9]", "")))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
