/*
 * Listener that moves the permission prompts on after a result: kind 0 continues with
 * handleAutoStartPermission, and any other kind re-enters handleFullScreenIntentPermission. Grant
 * and rejection take the same step, so the chain advances whatever the user chooses.
 */
package app.util3;

import android.app.Activity;

import permission.PermissionListener;

import timber.log.Timber;

public final class PermissionCallback implements PermissionListener {
    /**
     * handleFullScreenIntentPermission creates kind 0. A non-zero kind would call that method
     * again, which can build another kind 0 callback.
     */
    public final int kind;
    /**
     * Held strongly for as long as the permission request keeps this listener.
     */
    public final Activity activity;

    public PermissionCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                Timber.d("onPermissionGranted called");
                AppUtils.handleAutoStartPermission(activity);
                return;
            default:
                Timber.d("onPermissionGranted called");
                AppUtils.handleFullScreenIntentPermission(activity);
                return;
        }
    }

    @Override
    public final void onPermissionRejected() {
        // Mirrors onPermissionGranted; only the log text differs.
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                Timber.d("onPermissionRejected called");
                AppUtils.handleAutoStartPermission(activity);
                return;
            default:
                Timber.d("onPermissionRejected called");
                AppUtils.handleFullScreenIntentPermission(activity);
                return;
        }
    }
}
