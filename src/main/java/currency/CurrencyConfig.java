package currency;

import android.app.Activity;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Static helpers that the other versions' dashboards (dashboard/*DashboardActivity) call for
 * their side panels.
 */
public final class CurrencyConfig {

    private CurrencyConfig() {
    }

    /**
     * Opens the dashboard's navigation drawer from the start edge. The callers check first that
     * it is closed.
     */
    public static void setupDrawer(Activity activity, DrawerLayout drawer) {
        if (activity.isFinishing()) return;
        drawer.openDrawer(Gravity.START);
    }
}
