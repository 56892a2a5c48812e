/*
 * Each registration change the hook reports is posted to the dashboard's main thread, where a
 * finishing dashboard drops it and any other gets onRegistrationChanged.
 */
package dashboardsupport;

import com.elvalio.itelmobiledialer.dashboard.AjuraDashboardActivity;
import com.solnetro.base.apputil.bridges.register.RegisterEventHook;

/**
 * Brings each registration state (RegisterEventHook) to the Ajura dashboard, on its main thread.
 */
public final class RegisterStateListener implements RegisterEventHook.Listener {
    public final AjuraDashboardActivity activity;

    public RegisterStateListener(AjuraDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegistrationChanged(boolean registered) {
        activity.runOnUiThread(() -> {
            // Checked inside the posted task, because the activity may start finishing between the
            // post and its run.
            if (!activity.isFinishing()) {
                activity.onRegistrationChanged(registered);
            }
        });
    }
}
