package home;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.dashboard.AddaDashboardActivity;
import com.elvalio.itelmobiledialer.recharge.RechargeOptions2Activity;
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings.SettingsActivity;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesActivity;
import com.elvalio.itelmobiledialer.ui2.account.HelpAndSupportActivity;

/**
 * Clicks on AddaDashboardActivity, picked by action. 0: the running call's bar opens the call's
 * screen (the dashboards' shared action); 1: the drawer's profile opens the profile editor; 2: the
 * drawer's close button closes it; 3 to 8: the drawer's items open settings, recharge, balance
 * transfer, rates, help and support, and about.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final AddaDashboardActivity activity;
    public final int action;

    public DashboardClickListener(AddaDashboardActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                new app.dashboard.DashboardClickListener(activity, 0).onClick(view);
                break;
            case 1:
                activity.goToEditProfile(view);
                break;
            case 2:
                ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).closeDrawers();
                break;
            case 3:
                open(SettingsActivity.class);
                break;
            case 4:
                open(RechargeOptions2Activity.class);
                break;
            case 5:
                open(BalanceTransferActivity.class);
                break;
            case 6:
                open(RatesActivity.class);
                break;
            case 7:
                open(HelpAndSupportActivity.class);
                break;
            case 8:
                open(AboutActivity.class);
                break;
            default:
                break;
        }
    }

    private void open(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
