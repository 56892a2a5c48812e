package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.solnetro.base.apputil.config.ViewConfig;

import config.AppConfig;

/**
 * Confirm buttons that put a setting back to the app's default, picked by kind. 7 is "change" on
 * the dashboard screen's reset warning: the dashboard and account view go back to the ones the app
 * is configured with (ViewConfig) and the app starts over from its launcher.
 */
public final class ResetDefaultListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ResetDefaultListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 7) {
            dialog.dismiss();
            AppConfig.dashboardType = ViewConfig.getDashboard();
            AppConfig.accountViewType = ViewConfig.getAccountView();
            restartFromLauncher(activity);
        }
    }

    /**
     * Clears the task and opens the launcher screen, which picks the dashboard from
     * AppConfig.dashboardType.
     */
    public static void restartFromLauncher(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            activity.finish();
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
