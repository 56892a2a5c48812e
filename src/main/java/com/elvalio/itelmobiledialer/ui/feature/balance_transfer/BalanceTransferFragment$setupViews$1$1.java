package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import com.solnetro.base.data.model.ApiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer to the transfer request, handled by BalanceTransferResponseHandler: status 0 or 118
 * is a transfer made, 199 asks for a one-time code (the code dialog sends the transfer again with
 * it), anything else is shown as a failure.
 */
public final class BalanceTransferFragment$setupViews$1$1 implements Function1<Object, Unit> {

    private final BalanceTransferResponseHandler handler;

    public BalanceTransferFragment$setupViews$1$1(BalanceTransferFragment fragment) {
        this.handler = new BalanceTransferResponseHandler(fragment);
    }

    @Override
    public Unit invoke(Object value) {
        handler.invoke((ApiResponse) value);
        return Unit.INSTANCE;
    }
}
