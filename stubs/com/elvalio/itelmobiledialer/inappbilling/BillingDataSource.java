package com.elvalio.itelmobiledialer.inappbilling;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN: the app store's billing connection of the in-app purchase screen
 * (GoogleInAppPurchaseActivityV4). No store is reachable here, so it answers every purchase as
 * unpaid: no purchase is made and no money moves.
 */
public class BillingDataSource {

    /** The store's answer to a purchase: purchased, with the purchase's token, or not. */
    public interface PurchaseListener {
        void onPurchaseFinished(boolean purchased, String purchaseToken);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingDataSource(Context context) {
    }

    /** Asks the store to buy sku; the answer comes on the main thread, as the store's would: unpaid. */
    public void launchBillingFlow(Activity activity, String sku, String payload, PurchaseListener listener) {
        handler.post(() -> listener.onPurchaseFinished(false, null));
    }
}
