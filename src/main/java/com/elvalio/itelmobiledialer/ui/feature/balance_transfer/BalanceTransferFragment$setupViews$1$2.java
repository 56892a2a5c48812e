package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import com.nurutalk.app.R;
import com.solnetro.base.data.model.ApiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer to the transfer with its one-time code: the server's message is shown, and after a
 * successful transfer (status 0) the form is cleared. The initial null value is ignored.
 */
public final class BalanceTransferFragment$setupViews$1$2 implements Function1<Object, Unit> {

    private final BalanceTransferFragment fragment;

    public BalanceTransferFragment$setupViews$1$2(BalanceTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object value) {
        ApiResponse response = (ApiResponse) value;
        if (response == null || !fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        fragment.dismissProgress();
        BalanceTransferViewModel viewModel = fragment.getViewModel();
        viewModel.getOnBalanceTransferOTPSubmitResponse().setValue(null);
        if (response.getStatusCode() == 0) {
            viewModel.getAmount().setValue("");
            viewModel.getReceiverNumber().setValue("");
            viewModel.getOtp().setValue("");
        }
        fragment.alert(fragment.getString(R.string.balanceTransfer), String.valueOf(response.getMessage()));
        return Unit.INSTANCE;
    }
}
