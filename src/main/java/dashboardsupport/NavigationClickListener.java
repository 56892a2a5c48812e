package dashboardsupport;

import android.view.Gravity;
import android.view.View;

import com.elvalio.itelmobiledialer.dashboard.AjuraDashboardActivity;

/** The Ajura dashboard's toolbar navigation button (its custom drawer icon): opens the drawer. */
public final class NavigationClickListener implements View.OnClickListener {
    public final AjuraDashboardActivity activity;

    public NavigationClickListener(AjuraDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.drawerLayout != null) {
            activity.drawerLayout.openDrawer(Gravity.LEFT);
        }
    }
}
