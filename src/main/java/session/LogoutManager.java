package session;

import android.app.Activity;
import android.content.Intent;

import com.elvalio.itelmobiledialer.profile.logout.LogoutPerformActivity;

/** Starts logging the account out of this device only; the other devices stay signed in. */
public final class LogoutManager {
    private LogoutManager() {
    }

    /** Opens the logout screen, which clears the stored credentials and returns to sign-up. */
    public static void logoutThisDevice(Activity activity) {
        activity.startActivity(new Intent(activity, LogoutPerformActivity.class));
    }
}
