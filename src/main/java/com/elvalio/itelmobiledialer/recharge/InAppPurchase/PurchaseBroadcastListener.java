package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

/**
 * Told when the store announces that the user's purchases have changed (the app's receiver,
 * l0_2 case 17), so that the screen queries its inventory again.
 */
public interface PurchaseBroadcastListener {
    void receivedBroadcast();
}
