package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import com.solnetro.base.data.model.ApiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer to the transfer sent with its one-time code, handled by BalanceTransferFailureHandler:
 * status 0 is a transfer made, anything else is shown as a failed transfer.
 */
public final class BalanceTransferFragment$setupViews$1$2 implements Function1<Object, Unit> {

    private final BalanceTransferFailureHandler handler;

    public BalanceTransferFragment$setupViews$1$2(BalanceTransferFragment fragment) {
        this.handler = new BalanceTransferFailureHandler(fragment);
    }

    @Override
    public Unit invoke(Object value) {
        handler.invoke((ApiResponse) value);
        return Unit.INSTANCE;
    }
}
