package navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;

/** Where the app goes: its main screen, and the navigation controller of a fragment's graph. */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    /** The app's main screen, the dashboard. */
    public static Class<? extends Activity> getMainActivityClass() {
        return AgniDashboardActivity.class;
    }

    /** The controller of the navigation graph that hosts fragment. */
    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
