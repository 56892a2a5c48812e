package currency;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solnetro.base.apputil.Util;

/**
 * Static helpers that the other versions' dashboards (dashboard/*DashboardActivity) call for
 * their side panels and their balance.
 */
public final class DashboardPanelHelpers {

    /**
     * How a balance's currency is shown next to the amount: 0, the only kind the dashboards use,
     * puts the currency code after the amount.
     */
    public static int currencyType = 0;

    private DashboardPanelHelpers() {
    }

    /**
     * Opens the dashboard's navigation drawer from the start edge. The callers check first that
     * it is closed.
     */
    public static void setupDrawer(Activity activity, DrawerLayout drawer) {
        if (activity.isFinishing()) return;
        drawer.openDrawer(Gravity.START);
    }

    /** Hides the dashboard's bottom sheet. The callers check first that it is shown. */
    public static void hideBottomSheet(Activity activity, BottomSheetBehavior<View> sheetBehavior) {
        if (activity.isFinishing()) return;
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * A digest of text (MD5, as lowercase hex). The PBX edit-profile screen keeps one of its profile
     * fields and sends it as the presence note when it changes.
     */
    public static String hash(String text) {
        return Util.md5Hex(text);
    }
}
