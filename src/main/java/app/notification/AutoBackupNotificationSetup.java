package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.nurutalk.app.R;

/**
 * The notification of the automatic chat backup: its channel and the one notification id that
 * every progress and result update of it uses (NOTIFICATION_CHANNEL_ID).
 */
public final class AutoBackupNotificationSetup {

    public static final int NOTIFICATION_CHANNEL_ID = 4712;
    public static final String CHANNEL = "auto_chat_backup";

    private AutoBackupNotificationSetup() {
    }

    /** Creates the channel (quiet) once; later calls change nothing. */
    public static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.chat_backup), NotificationManager.IMPORTANCE_LOW));
        }
    }
}
