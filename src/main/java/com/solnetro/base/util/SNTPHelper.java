package com.solnetro.base.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.nurutalk.app.R;

/**
 * Location and time helpers. The location tracking service posts its foreground notification on
 * the "location_search_notification_channel" channel, which is created here at application start.
 */
public final class SNTPHelper {
    public static final String LOCATION_SERVICE_CHANNEL_ID = "location_search_notification_channel";

    public static final Companion Companion = new Companion();

    private SNTPHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** Channels exist from API 26 on; below that the notification needs none. */
        public void createNotificationChannelForLocationService(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(LOCATION_SERVICE_CHANNEL_ID,
                        context.getString(R.string.location_search_notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
            }
        }
    }
}
