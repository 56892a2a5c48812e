package logout;

import android.app.Activity;
import android.content.Intent;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;

import timber.log.Timber;

/**
 * Logs the account out on this device, off the main thread. Mode 0 (LogoutPerformActivity): the
 * stored credentials go, so the app no longer counts as signed up, the dialer service stops so it
 * does not register with them again, and sign-up opens as the only screen.
 */
public final class LogoutTask implements Runnable {
    public final Activity activity;
    public final int mode;

    public LogoutTask(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        Timber.i("logout, mode %d", mode);
        PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", false);
        PreferenceDataManager.setUserName("");
        PreferenceDataManager.setUserPassword("");
        PreferenceDataManager.setUserPhoneNo("");
        activity.stopService(new Intent(activity, DialerService.class));
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(activity, SignUpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        });
    }
}
