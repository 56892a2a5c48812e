package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

/** A row of the in-app purchase amounts was picked. */
public interface AmountPickListener {
    void onAmountSelected(int i);
}
