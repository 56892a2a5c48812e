package signupflow;

import android.app.Activity;

import permission.PermissionListener;
import permissionhelper.SignUpPermissionHelper;

import timber.log.Timber;

/**
 * The answer to the storage permission on the sign-up permission screen: a grant goes on to the
 * microphone and phone permissions (through storageHelper, which asks for them once per screen
 * instance). A refusal leaves the user on the screen.
 */
public final class StoragePermissionCallback implements PermissionListener {
    public final SignUpPermissionHelper helper;
    public final Activity activity;
    public final Object host;
    public final SignUpPermissionHelper storageHelper;
    public final int mode;

    public StoragePermissionCallback(SignUpPermissionHelper helper, Activity activity, Object host,
                                     SignUpPermissionHelper storageHelper, int mode) {
        this.helper = helper;
        this.activity = activity;
        this.host = host;
        this.storageHelper = storageHelper;
        this.mode = mode;
    }

    @Override
    public void onPermissionGranted() {
        storageHelper.requestRemaining(activity);
    }

    @Override
    public void onPermissionRejected() {
        Timber.i("storage permission refused (mode %d)", mode);
    }
}
