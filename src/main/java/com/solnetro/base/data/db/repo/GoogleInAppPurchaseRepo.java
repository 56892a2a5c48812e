package com.solnetro.base.data.db.repo;

import com.solnetro.base.data.db.AppDatabase;

/**
 * The store purchases that the billing server has not confirmed yet, kept by purchase token so
 * they are reported again after a restart; a purchase is forgotten once the server took it.
 */
public final class GoogleInAppPurchaseRepo {
    private static final GoogleInAppPurchaseRepo instance = new GoogleInAppPurchaseRepo();

    private GoogleInAppPurchaseRepo() {
    }

    public static GoogleInAppPurchaseRepo get() {
        return instance;
    }

    /** Forgets the purchase of this token. */
    public void deleteGoogleInAppPurchase(String purchaseToken) {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_GOOGLE_IN_APP_PURCHASES, "purchase_token = ?",
                new String[]{String.valueOf(purchaseToken)});
    }
}
