package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import com.nurutalk.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** "Yes" in the transfer confirmation: the transfer is requested (the server answers with an OTP step). */
public final class BalanceTransferViewListenerImpl$onTransferSubmitClick$1$1 implements Function0<Unit> {

    private final BalanceTransferFragment fragment;

    public BalanceTransferViewListenerImpl$onTransferSubmitClick$1$1(BalanceTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.showProgress(fragment.getString(R.string.please_wait));
        fragment.getViewModel().requestTransfer();
        return Unit.INSTANCE;
    }
}
