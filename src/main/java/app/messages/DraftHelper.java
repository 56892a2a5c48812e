package app.messages;

import app.settings.RingSettings;

import android.content.Context;
import android.text.TextUtils;

import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * Helper class for managing message drafts
 */
public abstract class DraftHelper {
    public static boolean IS_SAVE_DRAFT_EMOJI = false;
    public static boolean IS_SAVE_DRAFT_GROUP = false;
    public static boolean IS_SAVE_DRAFT_CALLER = false;
    public static boolean IS_SAVE_DRAFT_USERGROUP = false;
    public static boolean IS_SAVE_DRAFT_FILEPATH = false;
    public static boolean IS_SAVE_DRAFT_FILETYPE = false;
    public static boolean IS_SAVE_DRAFT_EFFECT = false;
    public static boolean IS_SAVE_DRAFT_PRESERVED = true;
    /** When set, the dial pad places its calls through the secondary dialer (a free app call, without a leading plus). */
    public static boolean useSecondaryDialer = false;
    
    /**
     * Defaults have every flag off except sendCheckOnlineWithPremiumCall.
     */
    public static RingSettings getDefaultDraftSettings() {
        RingSettings settings = new RingSettings();
        settings.cqrWebSocketFlag = false;
        settings.ttsByTextFlag = false;
        settings.fallbackOnlyForSIP = false;
        settings.fallbackWithPremiumCall = false;
        settings.sendCheckOnlineWithPremiumCall = true;
        return settings;
    }
    
    /**
     * Gets the shared preferences for draft messages of the current user
     * 
     * @param context Context to get the preferences
     */
    public static android.content.SharedPreferences getDraftPreferences(Context context) {
        String username = PreferenceDataManager.getUserName();
        
        if (!TextUtils.isEmpty(username) && username.trim().length() >= 1) {
            return context.getSharedPreferences("DRAFT_MESSAGE_PREFERENCE_KEY" + username, Context.MODE_PRIVATE);
        }
        return null;
    }
}
