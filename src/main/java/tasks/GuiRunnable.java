package tasks;

import com.elvalio.itelmobiledialer.inappbilling.BillingDataSource;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivityV4;
import com.nurutalk.app.R;

/**
 * Work for the GUI thread. Kind 13: the in-app purchase screen buys the amount at index through the
 * store's billing connection (with the screen's payload) and shows the store's answer.
 */
public final class GuiRunnable implements Runnable {
    public final int index;
    public final int kind;
    public final Object target;

    public GuiRunnable(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        GoogleInAppPurchaseActivityV4 activity = (GoogleInAppPurchaseActivityV4) target;
        if (activity.billingDataSource == null) {
            activity.billingDataSource = new BillingDataSource(activity);
        }
        String amount = String.valueOf(activity.amounts.get(index));
        activity.billingDataSource.launchBillingFlow(activity, amount, activity.payload, (purchased, purchaseToken) -> {
            if (!purchased) {
                activity.binding.statusText.setText(activity.getString(R.string.in_app_purchase_not_completed, amount));
            }
        });
    }
}
