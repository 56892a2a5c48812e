/*
 * Builds a chat backup notification from the status and progress fixed at construction. build()
 * makes sure the channel exists, sets the shared title and icon, then lets the status pick the
 * text, icon and dismissal.
 */
package ii;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.notification.custom_notification.GoogleDriveBackupStatus;

import app.notification.AutoBackupNotificationSetup;

/**
 * The notification of an automatic chat backup: while it runs, a progress bar (indeterminate
 * while progress is -1); afterwards whether it succeeded.
 */
public final class GoogleDriveBackupNotification {

    private final Context context;
    private final GoogleDriveBackupStatus status;
    private final int progress;

    public GoogleDriveBackupNotification(Context context, GoogleDriveBackupStatus status, int progress) {
        this.context = context;
        this.status = status;
        this.progress = progress;
    }

    public Notification build() {
        // Creates the channel before posting, since on Android 8 and later a notification sent to
        // a missing channel is not shown.
        AutoBackupNotificationSetup.createChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AutoBackupNotificationSetup.CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(context.getString(R.string.chat_backup))
                .setOnlyAlertOnce(true);
        switch (status) {
            case ON_GOING:
                // With progress -1 the bar gets max(-1, 0) = 0 and is indeterminate, while 40
                // fills 40 of 100; ongoing keeps it from being swiped away.
                builder.setContentText(context.getString(R.string.uploading_chat_backup))
                        .setOngoing(true)
                        .setProgress(100, Math.max(progress, 0), progress < 0);
                break;
            case SUCCESS:
                builder.setSmallIcon(android.R.drawable.stat_sys_upload_done)
                        .setContentText(context.getString(R.string.chat_backup_uploaded_successfully))
                        .setAutoCancel(true);
                break;
            // Any status other than ON_GOING or SUCCESS shows the failure text and icon; a null
            // status throws at the switch.
            default:
                builder.setSmallIcon(android.R.drawable.stat_notify_error)
                        .setContentText(context.getString(R.string.uploading_chat_back_failed))
                        .setAutoCancel(true);
                break;
        }
        return builder.build();
    }
}
