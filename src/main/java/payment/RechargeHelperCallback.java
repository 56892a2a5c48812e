package payment;

import android.content.Context;
import android.widget.Toast;

/**
 * What a recharge options screen hears back from its RechargeHelper: the screen's context, and
 * word that the option picked can't be carried out on this device.
 */
public final class RechargeHelperCallback {
    public final Context context;

    public RechargeHelperCallback(Context context) {
        this.context = context;
    }

    /** The option has no screen to carry it out: the user is told so. */
    public void onInvalidRechargeOption() {
        Toast.makeText(context, "Invalid Recharge Option", Toast.LENGTH_SHORT).show();
    }
}
