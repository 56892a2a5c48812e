package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** "No" in the transfer confirmation: nothing happens (EmptyTransferSubmitAction); the dialog just closes. */
public final class BalanceTransferViewListenerImpl$onTransferSubmitClick$1$2 implements Function0<Unit> {

    public static final BalanceTransferViewListenerImpl$onTransferSubmitClick$1$2 INSTANCE =
            new BalanceTransferViewListenerImpl$onTransferSubmitClick$1$2();

    private BalanceTransferViewListenerImpl$onTransferSubmitClick$1$2() {
    }

    @Override
    public Unit invoke() {
        EmptyTransferSubmitAction.INSTANCE.invoke();
        return Unit.INSTANCE;
    }
}
