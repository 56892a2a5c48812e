/*
 * Reports and requests permission to show full-screen intent notifications. Below Android 14 the
 * check always passes. From Android 14 on it asks NotificationManager, and request opens the
 * system settings page for this app instead of a runtime prompt.
 */
package permission;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import permissionbase.AppPermission;

public final class FullScreenIntentPermission extends AppPermission {
    public final Context context;

    public FullScreenIntentPermission(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isGranted() {
        // Before Android 14 (API 34), full-screen intents need no user grant, so they count as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return true;
        }
        return ((NotificationManager) this.context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).canUseFullScreenIntent();
    }

    @Override
    public final void request(Activity activity, PermissionListener permissionListener) {
        if (isGranted()) {
            permissionListener.onPermissionGranted();
            return;
        }
        try {
            // No result comes back from the settings page and the listener is not called here;
            // callers must call isGranted again later.
            Intent intent = new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
