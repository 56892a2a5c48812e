package signup;

import android.app.Activity;

/**
 * Sign-up through Firebase phone authentication, run from the given activity.
 */
public final class FirebaseSignupProvider implements SignupProvider {
    public final Activity activity;

    public FirebaseSignupProvider(Activity activity) {
        this.activity = activity;
    }
}
