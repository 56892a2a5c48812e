/*
 * Runs with each new value of the transfer request answer and turns an accepted answer into an OTP
 * dialog. The dialog's OK button stores the typed code in the view model, shows the progress and
 * sends the transfer with the receiver number, amount and code from the view model.
 * BalanceTransferCallback with mode 1 gets the reply.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import android.text.InputType;
import android.widget.EditText;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.BalanceTransferWithOTPVerificationApi;
import com.solnetro.base.data.model.ApiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer to the transfer request. Accepted (status 0): the server sent a one-time code, which
 * the user types in a dialog and which is sent with the transfer. Otherwise the server's message
 * is shown. The initial null value is ignored.
 */
public final class BalanceTransferFragment$setupViews$1$1 implements Function1<Object, Unit> {

    private final BalanceTransferFragment fragment;

    public BalanceTransferFragment$setupViews$1$1(BalanceTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object value) {
        ApiResponse response = (ApiResponse) value;
        // The fragment must still be attached, because requireContext and getString below throw
        // when it is not.
        if (response == null || !fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        fragment.dismissProgress();
        BalanceTransferViewModel viewModel = fragment.getViewModel();
        // Clearing the value means a later delivery of the same answer, for instance to a new
        // observer, stops at the null check above instead of opening a second dialog.
        viewModel.getBalanceTransferOTPResponse().setValue(null);
        if (response.getStatusCode() != 0) {
            fragment.alert(fragment.getString(R.string.balanceTransfer), String.valueOf(response.getMessage()));
            return Unit.INSTANCE;
        }
        // Numeric input only; the server's message becomes the dialog text.
        EditText otpInput = new EditText(fragment.requireContext());
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setHint(R.string.enter_otp);
        // The dialog is not cancelable, so back and outside taps do nothing; only OK or Cancel
        // close it, and Cancel sends nothing.
        new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.balanceTransfer)
                .setMessage(response.getMessage())
                .setView(otpInput)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Only surrounding spaces are removed; an empty entry is sent as an empty
                    // code.
                    String otp = otpInput.getText().toString().trim();
                    viewModel.getOtp().setValue(otp);
                    fragment.showProgress(fragment.getString(R.string.please_wait));
                    BalanceTransferWithOTPVerificationApi.getInstance().transferWithOtp(
                            viewModel.getReceiverNumber().getValue(), viewModel.getAmount().getValue(), otp,
                            new BalanceTransferCallback(viewModel, 1));
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
        return Unit.INSTANCE;
    }
}
