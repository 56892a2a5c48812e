/*
 * Handles the M-Pesa submit tap. onClick passes code 2 to submitMpesaRecharge, which checks the
 * selection and the connection, shows progress and disables the button before calling the API
 * asynchronously. Each callback then applies its view changes through Gui.get().run instead of
 * touching the views directly.
 */
package permission;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.util.ToastHelper;
import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.SwitchRunnable;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa.MpesaRechargeActivity;

import app.databinding.MpesaRechargeActivityBinding;
import callback.ApiCallback;

import java.util.HashMap;

/**
 * A click on a recharge screen's button, chosen by code. Code 2: the M-Pesa submit button sends
 * the chosen amount as an M-Pesa recharge request; while it runs the progress bar shows, and a
 * failure hides it and offers the screen's "failed" dialog.
 */
public final class ViewClickListener implements View.OnClickListener {

    private static final String MPESA_ROUTE = "api/mpesaRecharge.jsp";

    private final MpesaRechargeActivityBinding binding;
    private final int code;
    private final MpesaRechargeActivity activity;
    private final AlertDialog.Builder failedDialog;

    public ViewClickListener(MpesaRechargeActivityBinding binding, int code, MpesaRechargeActivity activity,
                             AlertDialog.Builder failedDialog) {
        this.binding = binding;
        this.code = code;
        this.activity = activity;
        this.failedDialog = failedDialog;
    }

    @Override
    public void onClick(View view) {
        // Only code 2 has an action; any other code makes a click do nothing.
        if (code == 2) {
            submitMpesaRecharge();
        }
    }

    private void submitMpesaRecharge() {
        Object amount = binding.spinnerAmount.getSelectedItem();
        // With no amount selected nothing is sent, and the button stays enabled.
        if (amount == null) {
            return;
        }
        // The connection check comes before the button is disabled, so an offline attempt leaves
        // the screen usable.
        if (!Util.hasConnection(activity)) {
            ToastHelper.toast(activity.getString(R.string.not_connected_to_server));
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // Disabling the button stops a second tap from sending a duplicate request while one is
        // running; both callbacks enable it again.
        binding.buttonSubmit.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        // The selected item's toString is sent as the amount, so an item "100" goes as amount=100.
        params.put("amount", amount.toString());
        ApiClient.getInstance().requestAsync(MPESA_ROUTE, params, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Gui.get().run(() -> {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.buttonSubmit.setEnabled(true);
                    // The server's response text is shown to the user unchanged.
                    ToastHelper.toast(response);
                });
            }

            @Override
            public void onFailed(String error) {
                // The button is enabled again here; the rest of the failure handling is left to
                // SwitchRunnable with case 1, the binding and failedDialog.
                Gui.get().run(() -> binding.buttonSubmit.setEnabled(true));
                Gui.get().run(new SwitchRunnable(1, binding, failedDialog));
            }
        });
    }
}
