package n5;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

import app.notification.NotificationChannelSetup;

/**
 * Vibration of the app's notification channels (API 26 and later).
 */
@RequiresApi(26)
public final class ChannelVibration {
    private ChannelVibration() {
    }

    /** Vibrates with the pulse pattern of NotificationChannelSetup's table (key 1). */
    public static void applyPulse(NotificationChannel channel) {
        channel.enableVibration(true);
        channel.setVibrationPattern(NotificationChannelSetup.vibrationPatterns.get(1));
    }
}
