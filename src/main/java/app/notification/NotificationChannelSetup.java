/*
 * Holds vibration patterns and timeout values and registers the app's notification channels on
 * Android O and later. createChannels builds each channel through helper factories, adjusts it,
 * then registers it with notificationManager, which must already be set before the call. One
 * channel is built and configured every time but registered only when
 * AppFlags2.emergencyToneEnabled is set. shouldSkipNotification reads two stored preference flags,
 * and nextChannelId derives a channel id with a bumped number.
 */
package app.notification;

import app.settings.AppFlags2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.textfield.h_2;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.HashMap;

public final class NotificationChannelSetup {
  public static final long[] zeroVibration = new long[] {0};
  /**
   * Platform vibration patterns alternate wait and vibrate times in milliseconds, so this waits 0,
   * vibrates 200, pauses 500, vibrates 500, then pauses 200.
   */
  public static final long[] pulseVibration = new long[] {0, 200, 500, 500, 200};
  public static final long[] alternatingVibration = new long[] {0, 200, 500, 200, 500};
  public static final long[] heavyVibration = new long[] {0, 500, 500, 500, 500};
  public static int shortTimeoutMs = 20000;
  public static int mediumTimeoutMs = 10000;
  public static int longTimeoutMs = 30000;
  public static NotificationChannelSetup instance = null;
  public static final HashMap<Integer, long[]> vibrationPatterns = new HashMap<>();
  public NotificationManagerCompat appContext;
  public NotificationManager notificationManager;

  // Increments the numeric suffix of an id of the form "name-N".
  public static String nextChannelId(String id) {
    String[] parts = id.split("-");
    int number = Integer.parseInt(parts[1]) + 1;
    return parts[0] + "-" + number;
  }


  /**
   * Both flags default to false when unset, so this returns false, meaning notifications may be
   * shown, only when the store is ready and both flags are stored as true.
   */
  public static boolean shouldSkipNotification() {
    if (!PreferenceDataManager.isReadyForUse()) return true;
    if (!PreferenceDataManager.quickGet("USER_READY_FOR_NOTIFICATION", false)) return true;
    return !PreferenceDataManager.quickGet("SHOW_NOTIFICATION", false);
  }

  public void createChannels() {
    // NotificationChannel exists only from Android O, so on older versions this method does
    // nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      Executor.ex(new h_2(this, 20));

      NotificationChannel incomingCallNotificationChannel = eq.a.c();
      eq.a.u(incomingCallNotificationChannel);
      // If vibrationPatterns holds nothing under key 3, get returns null and that null is passed
      // to setVibrationPattern.
      incomingCallNotificationChannel.setVibrationPattern(vibrationPatterns.get(3));
      eq.a.w(incomingCallNotificationChannel);

      NotificationChannel incomingMessageNotificationCall = eq.a.s();
      // Reads the instance field, so it throws NullPointerException if the field was never
      // assigned.
      NotificationManager notificationManager = this.notificationManager;

      notificationManager.createNotificationChannel(incomingCallNotificationChannel);
      notificationManager.createNotificationChannel(incomingMessageNotificationCall);

      NotificationChannel missedCallNotification = eq.a.v();
      NotificationChannel emergencyTone = eq.a.x();
      n5.ChannelVibration.applyPulse(emergencyTone);
      n5.ChannelVibration.applyPulse(missedCallNotification);
      eq.a.y(missedCallNotification);
      eq.a.C(emergencyTone);
      eq.a.A(emergencyTone);
      eq.a.C(missedCallNotification);
      notificationManager.createNotificationChannel(missedCallNotification);

      // The emergency tone channel has already been built and configured above, but it is
      // registered only when this flag is set.
      if (AppFlags2.emergencyToneEnabled) {
        notificationManager.createNotificationChannel(emergencyTone);
      }

      NotificationChannel incomingMessageNotificationChannel = eq.a.z();
      eq.a.C(incomingMessageNotificationChannel);
      eq.a.D(incomingMessageNotificationChannel);
      notificationManager.createNotificationChannel(incomingMessageNotificationChannel);

      NotificationChannel incomingMessageLisNotificationChannel = eq.a.B();
      eq.a.C(incomingMessageLisNotificationChannel);
      eq.a.k(incomingMessageLisNotificationChannel);
      notificationManager.createNotificationChannel(incomingMessageLisNotificationChannel);
    }
  }
}
