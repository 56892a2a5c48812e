package presence;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

/**
 * How the user's own presence is shown: the stored presence status (its label, e.g. "available")
 * as a translated text, a colour and an icon. An unknown or empty status shows as offline.
 */
public final class UIPresence {
    private UIPresence() {
    }

    private static PresenceState current() {
        return PresenceState.getState(PreferenceDataManager.getPresenceStatus());
    }

    /** The translated name of the current presence. */
    public static String getPresenceText() {
        switch (current()) {
            case Online:
                return Supplier.getString(R.string.online);
            case Busy:
                return Supplier.getString(R.string.busy);
            case Away:
            case Invisible:
                return Supplier.getString(R.string.away);
            case VoiceMail:
                return Supplier.getString(R.string.voicemail_only);
            case DoNotDisturb:
            case Sleep:
                return Supplier.getString(R.string.sleeping);
            default:
                return Supplier.getString(R.string.offline);
        }
    }

    /** The text shown for the presence; the same as getPresenceText. */
    public static String getPresenceDisplayText() {
        return getPresenceText();
    }

    /** Green when available, red when busy or not to be disturbed, amber when away, else grey. */
    public static int getPresenceDisplayTextColor() {
        switch (current()) {
            case Online:
                return Color.rgb(0x2E, 0x7D, 0x32);
            case Busy:
            case DoNotDisturb:
                return Color.rgb(0xC6, 0x28, 0x28);
            case Away:
            case Sleep:
            case Invisible:
                return Color.rgb(0xEF, 0x8F, 0x00);
            case VoiceMail:
                return Color.rgb(0x15, 0x65, 0xC0);
            default:
                return Color.GRAY;
        }
    }

    /** The presence icon, as the status chooser shows it for the same state. */
    public static Drawable getPresenceDisplayDrawable() {
        switch (current()) {
            case Online:
                return Supplier.getDrawable(R.drawable.ic_presence_online);
            case Busy:
                return Supplier.getDrawable(R.drawable.ic_presence_busy);
            case Away:
            case Invisible:
                return Supplier.getDrawable(R.drawable.ic_presence_away);
            case VoiceMail:
                return Supplier.getDrawable(R.drawable.ic_presence_voicemail);
            case DoNotDisturb:
            case Sleep:
                return Supplier.getDrawable(R.drawable.ic_presence_sleeping);
            default:
                return Supplier.getDrawable(R.drawable.ic_presence_offline);
        }
    }
}
