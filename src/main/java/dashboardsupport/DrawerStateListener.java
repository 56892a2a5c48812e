package dashboardsupport;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.elvalio.itelmobiledialer.dashboard.AjuraDashboardActivity;

/**
 * The Ajura dashboard's drawer: each time it opens, its header shows the current profile picture
 * and roaming state, which may have changed since onCreate.
 */
public final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    public final AjuraDashboardActivity activity;

    public DrawerStateListener(AjuraDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.refreshOnResume();
        activity.updateRoamingSwitch();
    }
}
