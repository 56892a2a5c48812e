/*
 * Passes a contact chosen in the dashboard's contact picker to Switcher.switchToChatWindow. The
 * mode given at construction picks the call: DashboardClickListener builds mode 1 for the
 * app-contact picker and mode 0 for the all or SMS contact picker.
 */
package app.dashboard;

import app.settings.AppFlags2;
import app.settings.FeatureFlags;

import com.elvalio.itelmobiledialer.contact.picker.OnContactPickedListener;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;

import java.util.List;

/**
 * Handles the contacts chosen from the picker.
 */
public final class ContactPickedListener implements OnContactPickedListener {
    public final int mode;
    public final DashboardActivity dashboardActivity;

    public ContactPickedListener(DashboardActivity dashboardActivity, int mode) {
        this.mode = mode;
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public void onContactPicked(List list, List list2) {
        // Only mode 0 passes true as the fifth argument; any other mode passes false there and
        // takes the sixth from AppFlags2.defaultEncrypted.
        switch (mode) {
            case 0:
                int unused = AgniDashboardActivity.DEFAULT_TAB_INDEX;
                // The first list entry is cast to String, so an empty list throws
                // IndexOutOfBoundsException and a non-String entry throws ClassCastException.
                com.solnetro.base.im.chat_window.Switcher.switchToChatWindow(dashboardActivity, (String) list.get(0), false, false, true, false);
                return;
            default:
                int unused2 = AgniDashboardActivity.DEFAULT_TAB_INDEX;
                String number = (String) list.get(0);
                IMHistoryFetcherType fetcherType = AppFlags2.imHistoryFetcherType;
                boolean debug = FeatureFlags.debugBuild;
                com.solnetro.base.im.chat_window.Switcher.switchToChatWindow(dashboardActivity, number, false, false, false, AppFlags2.defaultEncrypted);
                return;
        }
    }
}
