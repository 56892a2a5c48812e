package signupflow;

import app.databinding.AfterSignUpPermissionTakingActivityBinding;

import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;

import permission.PermissionListener;
import permissionhelper.SignUpPermissionHelper;

/**
 * The answer to the contacts permission on the sign-up permission screen. The outcome goes into
 * result[0] (read by the screen when the answer came at once) and into the screen's
 * contactPermissionOk; a grant moves the screen on to the remaining permissions.
 */
public final class ContactPermissionCallback implements PermissionListener {
    public final SignUpPermissionHelper helper;
    public final AfterSignUpPermissionTakingActivity activity;
    public final AfterSignUpPermissionTakingActivityBinding binding;
    public final Object host;
    public final Boolean[] result;

    public ContactPermissionCallback(SignUpPermissionHelper helper, AfterSignUpPermissionTakingActivity activity,
                                     AfterSignUpPermissionTakingActivityBinding binding, Object host, Boolean[] result) {
        this.helper = helper;
        this.activity = activity;
        this.binding = binding;
        this.host = host;
        this.result = result;
    }

    @Override
    public void onPermissionGranted() {
        result[0] = true;
        activity.contactPermissionOk = true;
        SignUpPermissionHelper.showContactPrompt(activity, binding);
    }

    @Override
    public void onPermissionRejected() {
        result[0] = false;
        activity.contactPermissionOk = false;
    }
}
