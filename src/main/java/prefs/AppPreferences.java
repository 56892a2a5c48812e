package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * The dialer's preference file (PreferenceDataManager.PREFERENCE_FILE), for the code that reads it
 * directly. Opened when the class is first used, so the application context must be set by then.
 */
public final class AppPreferences {
    /** Read by the sign-up packet handler (KEY_SENDING_CHANGE_REQUEST_FOR). */
    public static final SharedPreferences preferences = AppContext.getAccess().getContext()
            .getSharedPreferences(PreferenceDataManager.PREFERENCE_FILE, Context.MODE_PRIVATE);

    /** The same file, under the name the app utilities use (LAST_ONLINE_TIME). */
    public static final SharedPreferences shared = preferences;

    private AppPreferences() {
    }
}
