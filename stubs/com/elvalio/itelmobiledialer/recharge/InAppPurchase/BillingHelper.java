package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * The billing connection of GoogleInAppPurchaseActivity. No store is reachable here, so this is a
 * stand-in: the inventory it reports holds no purchase, i.e. the user has paid for nothing.
 */
public class BillingHelper {

    /** Receives the SKUs the user owns; an empty list means nothing was bought. */
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(boolean success, List<String> ownedSkus);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Answers on the main thread, as the store's callback would. */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        handler.post(() -> listener.onQueryInventoryFinished(true, Collections.emptyList()));
    }
}
