package cleanup;

import android.app.Activity;
import android.os.AsyncTask;

import logout.LogoutTask;

/**
 * After the account was logged out of all devices: clears this device's credentials off the main
 * thread, stops the dialer service and returns to sign-up, as a logout of this device does.
 */
public final class LogoutCleanupTask extends AsyncTask<Void, Void, Void> {
    public final Activity activity;

    public LogoutCleanupTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        new LogoutTask(activity, 0).run();
        return null;
    }
}
