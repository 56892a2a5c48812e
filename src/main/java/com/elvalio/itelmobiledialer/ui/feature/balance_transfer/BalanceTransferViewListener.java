package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

/** What the balance transfer form does with its input. */
public interface BalanceTransferViewListener {
    void onAmountChanged(CharSequence charSequence);

    void onTransferSubmitClick();
}
