package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import com.elvalio.itelmobiledialer.base.BaseActivity;

import timber.log.Timber;

/**
 * In-app purchase screen: it keeps the billing connection and queries the user's purchases again
 * whenever the store announces a change (the app's receiver, l0_2 case 17, runs this query on
 * billingHelper with inventoryListener).
 */
public class GoogleInAppPurchaseActivity extends BaseActivity implements PurchaseBroadcastListener {

    public final BillingHelper billingHelper = new BillingHelper();

    public final BillingHelper.QueryInventoryFinishedListener inventoryListener = (success, ownedSkus) -> {
        if (!success) {
            Timber.d("Failed to query inventory.");
            return;
        }
        Timber.d("Query inventory was successful: %d owned purchase(s).", ownedSkus.size());
    };

    @Override
    public void receivedBroadcast() {
        Timber.d("Received broadcast notification. Querying inventory.");
        billingHelper.queryInventoryAsync(inventoryListener);
    }
}
