package tone;

import app.settings.ToneDefaults;

import com.elvalio.itelmobiledialer.types.DefaultToneType;

/**
 * Chooses which tones the app's notifications use: the bundled tone (APP_DEFAULT) or the system
 * tone (SYSTEM). The choice is kept in ToneDefaults, from which the default notification
 * parameters are built.
 */
public final class ToneManager {
    private ToneManager() {
    }

    /** The tone for incoming calls. */
    public static void setRingTone(DefaultToneType toneType) {
        ToneDefaults.toneType = toneType;
    }

    /** The tone for incoming messages. */
    public static void setNotificationTone(DefaultToneType toneType) {
        ToneDefaults.messageToneType = toneType;
    }
}
