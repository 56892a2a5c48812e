package drawer;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.activity.settings.SettingsActivity;

import app.dashboard.DashboardActivity;

/**
 * The navigation drawer's menu of the other versions' dashboards (menu/dashboard_drawer): the
 * account's profile and the settings.
 */
public final class DrawerMenuHelper {

    private DrawerMenuHelper() {
    }

    /** Leaves visible only the items that handleItem opens a screen for. */
    public static void prepareMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(isHandled(item.getItemId()));
        }
    }

    /** Opens the screen of the drawer item with this id; any other id is ignored. */
    public static void handleItem(int itemId, Activity activity) {
        if (itemId == R.id.nav_profile) {
            if (activity instanceof DashboardActivity) {
                ((DashboardActivity) activity).goToEditProfile(null);
            }
        } else if (itemId == R.id.nav_settings) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        }
    }

    private static boolean isHandled(int itemId) {
        return itemId == R.id.nav_profile || itemId == R.id.nav_settings;
    }
}
