package payment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import balance.BalanceDisplay;

/**
 * The recharge screen's receiver of the dialer's broadcasts (kind 2) and the card recharge form's
 * (kind 3, "credit_card_intent_filter"): the balance may have changed, so every balance view shows
 * the stored balance again.
 */
public final class CreditCardReceiver extends BroadcastReceiver {
    public final Activity activity;
    public final int kind;

    public CreditCardReceiver(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BalanceDisplay.INSTANCE.refresh();
    }
}
