/*
 * Receives dashboard broadcasts and turns the first recognised extra key into a call on the
 * DashboardActivity it was built with. Keys are tested in a fixed order, so an intent carrying
 * several keys triggers only the earliest match, and an intent without extras is ignored.
 */
package app.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import config.AppConfig;

import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.service.DialerService;

import timber.log.Timber;

public final class DashboardBroadcastReceiver extends BroadcastReceiver {
    public final DashboardActivity dashboard;

    public DashboardBroadcastReceiver(DashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras returns null when the intent carries no extras, so the null check below keeps
        // the key lookups from failing.
        BaseBundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("exit")) {
                Timber.e("exit app called");
                this.dashboard.finish();
            } else if (bundle.containsKey("app.intent.call")) {
                this.dashboard.startCall();
            } else if (bundle.containsKey("check_for_update")) {
                this.dashboard.checkForUpdateAndShowDialog();
            } else if (bundle.containsKey("startcall")) {
                this.dashboard.sendStartCallIntent(bundle.getString("startcall"));
            } else if (bundle.containsKey("com.elvalio.itelmobiledialer.message.update_registration_image")) {
                // getBoolean yields false if the value is not a boolean; the same flag updates the
                // registration status first and then drives the no-internet alert.
                boolean isRegistered = bundle.getBoolean("com.elvalio.itelmobiledialer.message.update_registration_image");
                this.dashboard.updateRegistrationStatus(isRegistered);
                this.dashboard.showNoInternetAlert(isRegistered);
            } else if (!bundle.containsKey("changestatus")) {
                if (bundle.containsKey("TYPE_MISSED_CALL_COUNT_SIGNAL") || bundle.containsKey("TYPE_UNSEEN_IMS_COUNT_SIGNAL")) {
                    this.dashboard.updateUnseenCounts();
                } else if (bundle.containsKey("com.elvalio.itelmobiledialer.message.update_balance")) {
                    // The dialer is marked ready before startup task type 1 is queued on Executor;
                    // that task does the API startup work once a billing URL is known.
                    this.dashboard.onDialerReady();
                    Executor.ex(new DashboardStartupTask(this.dashboard, 1));
                } else if (!bundle.containsKey("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE") && bundle.containsKey("StabilityUpdate") && !DashboardActivity.isWaiting) {
                    // Because the flag is static, only the first StabilityUpdate is acted on while
                    // it stays true; a profile-picture key in the same intent suppresses it.
                    DashboardActivity.isWaiting = true;
                    DialerService.DialerVariant dialerVariant = AppConfig.dialerVariant;
                }
            }
        }
    }
}
