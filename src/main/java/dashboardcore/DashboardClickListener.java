package dashboardcore;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;

/**
 * Clicks on SaluteCybTelDashboardActivity, picked by kind. 0: the running call's bar opens the
 * call's screen (the dashboards' shared action); 1: the toolbar's navigation button opens the
 * drawer; 2: the drawer header's add-balance button opens the recharge options; 3: the drawer
 * header's profile opens the profile editor.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final SaluteCybTelDashboardActivity activity;
    public final int kind;

    public DashboardClickListener(SaluteCybTelDashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                new app.dashboard.DashboardClickListener(activity, 0).onClick(view);
                break;
            case 1:
                ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START);
                break;
            case 2:
                activity.startActivity(new Intent().setClassName(activity,
                        "com.elvalio.itelmobiledialer.recharge.RechargeOptions2Activity"));
                break;
            case 3:
                activity.goToEditProfile(view);
                break;
            default:
                break;
        }
    }
}
