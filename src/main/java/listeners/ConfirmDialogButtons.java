package listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.types.AccountViewType;
import com.elvalio.itelmobiledialer.types.DashboardType;

import config.AppConfig;

/**
 * Confirm buttons of the app's dialogs, picked by kind. 7 is "change" on the dashboard screen's
 * warning: the chosen dashboard and account view become the app's (AppConfig, for the rest of
 * this run) and the app starts over from its launcher, which opens the dashboard of that type.
 */
public final class ConfirmDialogButtons implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;
    public final Object first;
    public final Object second;

    public ConfirmDialogButtons(Activity activity, int kind, Object first, Object second) {
        this.activity = activity;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 7) {
            dialog.dismiss();
            AppConfig.dashboardType = (DashboardType) first;
            AppConfig.accountViewType = (AccountViewType) second;
            ResetDefaultListener.restartFromLauncher(activity);
        }
    }
}
