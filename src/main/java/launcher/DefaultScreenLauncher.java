package launcher;

import android.app.Activity;
import android.content.Intent;

import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;

/** Opens the screen that follows the sign-up's profile step: the permissions the app asks for, as a new task. */
public final class DefaultScreenLauncher {
    public void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AfterSignUpPermissionTakingActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
