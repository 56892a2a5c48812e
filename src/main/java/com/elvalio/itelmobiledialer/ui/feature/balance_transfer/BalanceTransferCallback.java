/*
 * Receives the results of balance-transfer network calls and routes them into the view model's
 * live data. The requestType fixed at construction picks the target: 0 sends both success and
 * failure bodies to the OTP response stream, and any other value sends them to the OTP-submit
 * stream. Both outcomes are parsed the same way by DataUtil.parseApiResponse and posted to the
 * same stream, so the stream alone does not mark which outcome occurred.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;


import com.solnetro.base.util.DataUtil;

import callback.ApiCallback;

import timber.log.Timber;

public final class BalanceTransferCallback implements ApiCallback {
    // 0 for the transfer request, any other value for the OTP submission.
    public final int requestType;
    public final BalanceTransferViewModel viewModel;

    public BalanceTransferCallback(
            BalanceTransferViewModel balanceTransferViewModel,
            int requestType) {
        this.requestType = requestType;
        this.viewModel = balanceTransferViewModel;
    }

    @Override
    public final void onFailed(final String error) {
        switch (this.requestType) {
            case 0 -> {
                Timber.Forest forest = Timber.Forest;
                forest.e("makeTransferRequest onFailed: ".concat(error));
                // postValue rather than setValue lets this run off the main thread; observers get
                // the value later on the main thread, and only the latest pending value is
                // delivered.
                this.viewModel.getBalanceTransferOTPResponse().postValue(DataUtil.parseApiResponse(error));
            }
            default -> {
                Timber.Forest forest = Timber.Forest;
                forest.e("transferWithOtp onFailed: ".concat(error));
                this.viewModel.getOnBalanceTransferOTPSubmitResponse().postValue(DataUtil.parseApiResponse(error));
            }
        }
    }

    @Override
    public final void onSuccess(final String response) {
        switch (this.requestType) {
            case 0 -> {
                Timber.Forest.d("makeTransferRequest onSuccess: ".concat(response));
                this.viewModel.getBalanceTransferOTPResponse().postValue(DataUtil.parseApiResponse(response));
            }
            default -> {
                Timber.Forest.d("transferWithOtp onSuccess: ".concat(response));
                this.viewModel.getOnBalanceTransferOTPSubmitResponse().postValue(DataUtil.parseApiResponse(response));
            }
        }
    }
}
