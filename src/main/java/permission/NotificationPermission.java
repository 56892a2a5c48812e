/*
 * Decides whether the app can post notifications and asks for that ability. From Android 8 on,
 * every notification channel must also be enabled. From Android 13 on, request asks for the
 * POST_NOTIFICATIONS runtime permission. On older versions it opens the notification settings
 * instead.
 */
package permission;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import permissionbase.AppPermission;

public final class NotificationPermission extends AppPermission {
    public final Context context;

    public NotificationPermission(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isGranted() {
        Context context = this.context;
        // From API 26, the app-wide switch must be on and no channel may be blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.areNotificationsEnabled()) {
                // A channel with importance NONE counts as notifications being blocked
                for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
                    if (channel.getImportance() == 0) {
                        // For example, notifications enabled but one channel set to importance
                        // NONE returns false, so request takes the prompt or settings path.
                        return false;
                    }
                }
                // An app with no channels yet passes once the app-wide switch is on.
                return true;
            }
        } else if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public final void request(Activity activity, PermissionListener permissionListener) {
        if (isGranted()) {
            permissionListener.onPermissionGranted();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RuntimePermissionRequests.requestPermissions(activity, "NOTIFICATION", permissionListener, new String[]{"android.permission.POST_NOTIFICATIONS"});
        } else {
            // Below API 33 the user can only change this in settings; the listener is not called
            // on this path.
            RuntimePermissionRequests.openNotificationSettings(this.context);
        }
    }
}
