package channelcompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.notification.NotificationChannelSetup;

/**
 * Builds the message notification channel of a chat with custom notification settings
 * (CustomNotificationParam); the counterpart of eq.a for those per-chat channels.
 */
public final class ChannelCompat {

    private ChannelCompat() {
    }

    /** A message channel with the given id and name: shown at once. */
    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    /** Vibration on, with the system's default pattern. */
    public static void applyDefaultVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /** Vibration on, with the app's pulse pattern. */
    public static void applyCustomVibration(NotificationChannel channel) {
        channel.enableVibration(true);
        channel.setVibrationPattern(NotificationChannelSetup.pulseVibration);
    }

    /** Badge on the launcher icon and the notification light, like the app's other message channels. */
    public static void applyChannelSettings(NotificationChannel channel) {
        channel.setShowBadge(true);
        channel.enableLights(true);
    }
}
