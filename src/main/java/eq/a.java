package eq;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.annotation.RequiresApi;

import app.settings.ToneDefaults;

import com.elvalio.itelmobiledialer.types.DefaultToneType;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;

/**
 * Builds and configures the app's notification channels (API 26 and later) for
 * NotificationChannelSetup.createChannels: one factory per channel and one setter per setting.
 * The tones follow ToneDefaults: APP_DEFAULT takes the bundled tone, SYSTEM the system tone.
 */
@RequiresApi(26)
public final class a {
    public static final String INCOMING_CALL_CHANNEL = "incoming_call_notification_channel";
    public static final String ONGOING_CALL_CHANNEL = "ongoing_call_notification_channel";
    public static final String MISSED_CALL_CHANNEL = "missed_call_notification_channel";
    public static final String EMERGENCY_TONE_CHANNEL = "emergency_tone_notification_channel";
    /** The same id as the default notification parameters' first message channel. */
    public static final String INCOMING_MESSAGE_CHANNEL = "incoming_message_notification_channel-0";
    public static final String MESSAGE_LIST_CHANNEL = "incoming_message_list_notification_channel";

    private a() {
    }

    private static String string(int resId) {
        return AppContext.getAccess().getContext().getString(resId);
    }

    private static Uri bundledTone(String name) {
        return Uri.parse("android.resource://" + AppContext.getAccess().getContext().getPackageName() + "/raw/" + name);
    }

    /** Incoming calls: shown at once, with the ring tone. */
    public static NotificationChannel c() {
        return new NotificationChannel(INCOMING_CALL_CHANNEL, string(R.string.notification_channel_incoming_call), NotificationManager.IMPORTANCE_HIGH);
    }

    /** The notification of the call in progress: quiet. */
    public static NotificationChannel s() {
        NotificationChannel channel = new NotificationChannel(ONGOING_CALL_CHANNEL, string(R.string.notification_channel_ongoing_call), NotificationManager.IMPORTANCE_LOW);
        channel.setSound(null, null);
        return channel;
    }

    public static NotificationChannel v() {
        return new NotificationChannel(MISSED_CALL_CHANNEL, string(R.string.notification_channel_missed_call), NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel x() {
        return new NotificationChannel(EMERGENCY_TONE_CHANNEL, string(R.string.notification_channel_emergency_tone), NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel z() {
        return new NotificationChannel(INCOMING_MESSAGE_CHANNEL, string(R.string.notification_channel_incoming_message), NotificationManager.IMPORTANCE_HIGH);
    }

    /** The summary of several unread messages: quiet, the single messages carry the sound. */
    public static NotificationChannel B() {
        return new NotificationChannel(MESSAGE_LIST_CHANNEL, string(R.string.notification_channel_message_list), NotificationManager.IMPORTANCE_LOW);
    }

    /** Ring tone for incoming calls. */
    public static void u(NotificationChannel channel) {
        Uri tone = ToneDefaults.toneType == DefaultToneType.APP_DEFAULT
                ? bundledTone("ringtone_one")
                : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        channel.setSound(tone, new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build());
    }

    /** Calls show in full on the lock screen. */
    public static void w(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    /** Missed calls use the system notification sound. */
    public static void y(NotificationChannel channel) {
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notificationAttributes());
    }

    /** Badge on the launcher icon and the notification light. */
    public static void C(NotificationChannel channel) {
        channel.setShowBadge(true);
        channel.enableLights(true);
    }

    /** The emergency tone also sounds under Do Not Disturb. */
    public static void A(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    /** Message tone for incoming messages. */
    public static void D(NotificationChannel channel) {
        Uri tone = ToneDefaults.messageToneType == DefaultToneType.SYSTEM
                ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                : bundledTone("message_tone_one");
        channel.setSound(tone, notificationAttributes());
    }

    /** Silent channel. */
    public static void k(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
    }

    private static AudioAttributes notificationAttributes() {
        return new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
    }
}
