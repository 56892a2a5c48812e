package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** "Yes" in the transfer confirmation: the transfer is requested (TransferSubmitClickAction). */
public final class BalanceTransferViewListenerImpl$onTransferSubmitClick$1$1 implements Function0<Unit> {

    private final TransferSubmitClickAction action;

    public BalanceTransferViewListenerImpl$onTransferSubmitClick$1$1(BalanceTransferFragment fragment) {
        this.action = new TransferSubmitClickAction(fragment);
    }

    @Override
    public Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
