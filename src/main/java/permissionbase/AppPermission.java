package permissionbase;

import android.app.Activity;

import dialogs.DialogFactory;

import com.nurutalk.app.R;

import permission.PermissionListener;

/**
 * One permission (or group of permissions) the app asks for. Each kind says whether it is granted
 * and how it is requested.
 */
public abstract class AppPermission {

    public abstract boolean isGranted();

    public abstract void request(Activity activity, PermissionListener permissionListener);

    /**
     * Asks with an explanation first: when the permission is not granted yet, the message says why
     * the app needs it; Continue goes on to the request, Not now reports a rejection. A granted
     * permission is reported at once, without the message.
     */
    public void request(Activity activity, PermissionListener permissionListener, String message) {
        if (isGranted()) {
            permissionListener.onPermissionGranted();
            return;
        }
        DialogFactory.getDialogBuilder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.continue_button, (dialog, which) -> {
                    dialog.dismiss();
                    request(activity, permissionListener);
                })
                .setNegativeButton(R.string.not_now, (dialog, which) -> {
                    dialog.dismiss();
                    permissionListener.onPermissionRejected();
                })
                .show();
    }
}
