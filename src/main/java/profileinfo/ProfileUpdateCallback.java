/*
 * Ends the profile step according to the server's answer to the update. A response that
 * ApiCallback.refusal reads as refused takes the failure path. Otherwise the NID is stored and the
 * step is marked complete. Then, on the main thread, the screen launcher opens the next screen and
 * this activity finishes. A failure restores the bottom bar and shows profile_update_failed with
 * the error, leaving the form for another try.
 */
package profileinfo;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;

import callback.ApiCallback;
import launcher.DefaultScreenLauncher;

/**
 * The server's answer to the profile step's update: once it is kept (statusCode 0) the NID is stored,
 * the step is done and the next screen opens; otherwise the user is told and may try again.
 */
public final class ProfileUpdateCallback implements ApiCallback {
    private final ProfileInfoUpdateHelper helper;
    private final ProgressBar progressBar;
    private final TextView tvUpdating;
    private final TextView tvNext;
    private final String nid;

    public ProfileUpdateCallback(ProfileInfoUpdateHelper helper, ProgressBar progressBar, TextView tvUpdating, TextView tvNext, String nid) {
        this.helper = helper;
        this.progressBar = progressBar;
        this.tvUpdating = tvUpdating;
        this.tvNext = tvNext;
        this.nid = nid;
    }

    @Override
    public void onSuccess(String response) {
        // A response delivered as a success may still carry a refusal; a non-null refusal text is
        // handled exactly as onFailed handles an error.
        String refusal = ApiCallback.refusal(response);
        if (refusal != null) {
            onFailed(refusal);
            return;
        }
        // The NID is stored only after the server has accepted the update, so a refused update
        // leaves the stored NID unchanged.
        PreferenceDataManager.setNid(nid);
        PreferenceDataManager.setCompletedProfileInfoUpdate();
        // The helper's context must be an Activity; any other Context fails this cast.
        Activity activity = (Activity) helper.context;
        activity.runOnUiThread(() -> {
            // A launcher already set on AfterSignUpPermissionTakingActivity is used as it is; a
            // DefaultScreenLauncher is made only when none is set.
            if (AfterSignUpPermissionTakingActivity.launcher == null) {
                AfterSignUpPermissionTakingActivity.launcher = new DefaultScreenLauncher();
            }
            AfterSignUpPermissionTakingActivity.launcher.launch(activity);
            // Finishing after the launch removes the profile step, so going back does not return
            // to it.
            activity.finish();
        });
    }

    @Override
    public void onFailed(String error) {
        ProfileInfoUpdateHelper.setLoaded(progressBar, tvUpdating, tvNext);
        helper.showError(progressBar, helper.context.getString(R.string.profile_update_failed, error));
    }
}
