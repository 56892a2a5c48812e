package permissionhelper;

import android.app.Activity;
import android.content.Intent;

import app.databinding.AfterSignUpPermissionTakingActivityBinding;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;

import permission.MicrophonePermission;
import permission.PermissionListener;
import permission.PhonePermission;

import timber.log.Timber;

/**
 * The permission steps after sign-up: contacts first, then storage, microphone and phone. Once
 * all are granted, the user goes on to the backup restore offer (and from there to the dialer
 * setup).
 */
public final class SignUpPermissionHelper {
    /** Whether this helper has already asked for the microphone and phone permissions. */
    public boolean remainingRequested;

    /** Leaves the permission screen for the backup restore offer. */
    public static void onAllPermissionsGranted(Activity activity) {
        Timber.i("all sign-up permissions granted");
        activity.startActivity(new Intent().setClassName(activity, "com.elvalio.itelmobiledialer.ui.activity.back_up_first_run.BackupInFirstRunActivity"));
        activity.finish();
    }

    /**
     * Contacts are granted: the screen now explains the storage, microphone and phone permissions
     * that its button asks for next.
     */
    public static void showContactPrompt(AfterSignUpPermissionTakingActivity activity, AfterSignUpPermissionTakingActivityBinding binding) {
        binding.titleText.setText(activity.getString(R.string.other_permissions_taking_title));
        binding.descriptionText.setText(activity.getString(R.string.other_permissions_taking_description));
        binding.permissionImage.setImageResource(R.drawable.ic_take_other_permission);
    }

    /**
     * Asks for the microphone and then the phone permission; when both are granted the user goes
     * on. A refusal leaves the user on the screen, whose button asks again.
     */
    public void requestRemaining(Activity activity) {
        remainingRequested = true;
        MicrophonePermission.create(activity).request(activity, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                PhonePermission.create(activity).request(activity, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        onAllPermissionsGranted(activity);
                    }

                    @Override
                    public void onPermissionRejected() {
                        Timber.i("phone permission refused");
                    }
                });
            }

            @Override
            public void onPermissionRejected() {
                Timber.i("microphone permission refused");
            }
        });
    }
}
