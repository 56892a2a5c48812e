/*
 * Supplies notification settings for each target from the database, falling back to a stored
 * default row that is created on first use. The default row gets tone URIs chosen from
 * ToneDefaults, vibration mode 1 and the incoming-message channel id ending in -0; creating it
 * also registers the notification channels.
 */
package app.notification;

import app.settings.ToneDefaults;

import android.media.RingtoneManager;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.types.DefaultToneType;

abstract public class NotificationParams {
  public static CustomNotificationParam buildDefaultParams(){
    String callToneUri;
    // Only APP_DEFAULT selects the bundled ringtone; every other tone type falls back to the
    // system default ringtone.
    if (ToneDefaults.toneType == DefaultToneType.APP_DEFAULT) {
      callToneUri = "android.resource://" + AppContext.getAccess().getContext().getPackageName()
          + "/raw/ringtone_one";
    } else {
      callToneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString();
    }

    String messageToneUri;
    // The test is the reverse of the call tone's: only SYSTEM picks the system notification sound,
    // so APP_DEFAULT or any other type gets the bundled message tone.
    if (ToneDefaults.messageToneType == DefaultToneType.SYSTEM) {
      messageToneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString();
    } else {
      messageToneUri = "android.resource://" + AppContext.getAccess().getContext().getPackageName()
          + "/raw/message_tone_one";
    }

    return CustomNotificationParam.newBuilder()
                                  .target("default")
                                  .callRingTone(callToneUri)
                                  .callVibrationMode(1)
                                  .messageRingTone(
                                      messageToneUri)
                                  .messageVibrationMode(1)
                                  .popUpNotification(true)
                                  .notificationChannelID("incoming_message_notification_channel-0")
                                  .withGroupNotification(true)
                                  .withCallSound(true)
                                  .build();
  }


  public static CustomNotificationParam getDefaultParams(){
    CustomNotificationParam param = AppDatabase.get()
                                               .customNotificationParamsDao()
                                               .getCustomNotificationParam(
                                                   "default"
                                               );
    // First use: insert the built defaults, register the channels, then read the row back so the
    // caller gets what the database stored; NotificationChannelSetup.instance must be set or this
    // throws.
    if (null == param){
      AppDatabase.get().customNotificationParamsDao().insert(buildDefaultParams());
      NotificationChannelSetup.instance.createChannels();
      param = AppDatabase.get()
                         .customNotificationParamsDao()
                         .getCustomNotificationParam(
                             "default"
                         );
    }

    return param;
  }

  public static CustomNotificationParam getParamsFor(String id){
    // A target whose custom settings are disabled gets the shared default row instead.
    if (AppDatabase.get().customNotificationParamsDao().isCustomNotificationEnable(id)){
      return AppDatabase.get().customNotificationParamsDao().getCustomNotificationParam(id);
    }

    return getDefaultParams();
  }
}
