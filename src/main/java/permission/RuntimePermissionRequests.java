package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.karumi.dexter.Dexter;

/**
 * Runtime permission requests of the AppPermission kinds. One request runs at a time: while a
 * request is in progress a new one is not started; PermissionsCheckListener clears the flag when
 * the result arrives.
 */
public final class RuntimePermissionRequests {
    public static volatile boolean requestInProgress = false;

    private RuntimePermissionRequests() {
    }

    /**
     * Asks for the given permissions through Dexter. permissionName (e.g. "CONTACTS") names the
     * group in the settings dialog shown after a permanent denial; the outcome goes to
     * permissionListener.
     */
    public static void requestPermissions(Activity activity, String permissionName, PermissionListener permissionListener, String[] permissions) {
        if (requestInProgress) {
            return;
        }
        requestInProgress = true;
        Dexter.withContext(activity)
                .withPermissions(permissions)
                .withListener(new PermissionsCheckListener(activity, permissionListener, permissionName))
                // A request Dexter could not start never reaches the listener, so the flag is
                // cleared here.
                .withErrorListener(error -> requestInProgress = false)
                .check();
    }

    /**
     * Opens the system page for this app's notification settings; below API 26 there is none, so
     * the app's details page is opened.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
