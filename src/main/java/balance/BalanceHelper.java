package balance;

import android.content.Context;
import android.content.Intent;

import com.solnetro.base.apputil.arch.AppContext;

/**
 * The balance side of the other versions' dashboards: asking the dialer for a fresh balance, and
 * passing the registration state on to the balance views (BalanceDisplay).
 */
public final class BalanceHelper {

    private BalanceHelper() {
    }

    /**
     * Asks the dialer service to register anew (dialer command "start_registration"); the answer
     * brings the balance.
     */
    public static void requestBalance() {
        Context context = AppContext.getAccess().getContext();
        if (context == null) return;
        context.sendBroadcast(new Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                .putExtra("start_registration", "")
                .setPackage(context.getPackageName()));
    }

    /**
     * Shows the registration state on every live registration icon. A state that the display
     * already holds is left to it: the dashboards call this from their RegisterEventHook listener,
     * which BalanceDisplay.setRegistered itself tells, so setting it again would go round for ever.
     */
    public static void onRegistrationChanged(boolean registered) {
        if (BalanceDisplay.registered != registered) {
            BalanceDisplay.INSTANCE.setRegistered(registered);
        }
    }
}
