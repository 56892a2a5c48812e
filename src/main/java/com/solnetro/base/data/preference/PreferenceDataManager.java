package com.solnetro.base.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * The app's user and state preferences, kept in the "DialerPreference" SharedPreferences file.
 * BaseApplication registers it with the application context in onCreate; before that nothing is
 * stored and isReadyForUse returns false.
 */
public final class PreferenceDataManager {
    public static final String PREFERENCE_FILE = "DialerPreference";

    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PASSWORD = "user_password";
    /** The password as an older version stored it; read once when its preferences are copied over. */
    private static final String KEY_ENCRYPTED_USER_PASSWORD = "encrypted_user_password";
    private static final String KEY_USER_PHONE_NO = "user_phone_no";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PROFILE_INFO_UPDATED = "profile_info_updated";
    private static final String KEY_READY_TO_SEND_SUBSCRIBE = "is_ready_to_send_subscribe";
    private static final String KEY_READY_TO_CREATE_DB = "is_ready_to_create_db";
    private static final String KEY_DIALER_RUNNING = "is_dialer_running";
    private static final String KEY_PRESENCE_STATUS = "presence_status";
    private static final String KEY_PRESENCE_NOTE = "presence_note";
    private static final String KEY_MY_PROFILE_PIC_HASH = "my_profile_pic_hash";
    private static final String KEY_CALL_RECORDING_UPLOAD_IN_DRIVE = "call_recording_upload_in_drive";

    private static SharedPreferences preferences;

    /** An instance only carries the instance members (isLoggedIn); DataManager holds one. */
    public PreferenceDataManager() {
    }

    /** Whether a user name and a password are stored, as after a sign-up or log-in. */
    public boolean isLoggedIn() {
        return getUserName().length() != 0 && getUserPassword().length() != 0;
    }

    public static void register(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public static boolean isReadyForUse() {
        return preferences != null;
    }

    public static String quickGet(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static boolean quickGet(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void quickPut(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void quickPut(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void quickPut(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Copies every entry of from into to, keeping each value's type, and commits to. Entries of to
     * that from does not hold are kept.
     */
    @SuppressWarnings("unchecked")
    public static void copySharedPreferences(SharedPreferences from, SharedPreferences.Editor to) {
        for (Map.Entry<String, ?> entry : from.getAll().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                to.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                to.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                to.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                to.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                to.putFloat(key, (Float) value);
            } else if (value instanceof Set) {
                to.putStringSet(key, (Set<String>) value);
            }
        }
        to.commit();
    }

    public static String getUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    public static String getUserPassword() {
        return preferences.getString(KEY_USER_PASSWORD, "");
    }

    public static void setUserPassword(String password) {
        preferences.edit().putString(KEY_USER_PASSWORD, password).apply();
    }

    public static String getEncryptedUserPassword() {
        return preferences.getString(KEY_ENCRYPTED_USER_PASSWORD, "");
    }

    /** The user's own display name; empty until the profile sets one. */
    public static String getFullName() {
        return preferences.getString("full_name", "");
    }

    public static void setFullName(String fullName) {
        preferences.edit().putString("full_name", fullName).apply();
    }

    /** The local file of the user's own profile picture, or null when none is stored. */
    public static String getProfilePicturePath() {
        return preferences.getString("profile_picture_path", null);
    }

    public static String getUserPhoneNo() {
        return preferences.getString(KEY_USER_PHONE_NO, "");
    }

    public static void setUserName(String userName) {
        preferences.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public static void setUserPhoneNo(String phoneNo) {
        preferences.edit().putString(KEY_USER_PHONE_NO, phoneNo).apply();
    }

    /** The dialling code of the user's country, without "+" (e.g. "880"), stored at sign-up. */
    public static String getUserCountryCode() {
        return preferences.getString("user_country_code", "");
    }

    public static void setUserCountryCode(String countryCode) {
        preferences.edit().putString("user_country_code", countryCode).apply();
    }

    /** The sign-up status of the client that the server reports with its sign-up answer. */
    public static void setClientSignupStatus(int status) {
        preferences.edit().putInt("client_signup_status", status).apply();
    }

    public static String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    public static boolean hasUpdatedProfile() {
        return preferences.getBoolean(KEY_PROFILE_INFO_UPDATED, false);
    }

    public static void setCompletedProfileInfoUpdate() {
        preferences.edit().putBoolean(KEY_PROFILE_INFO_UPDATED, true).apply();
    }

    public static boolean getIsReadyToSendSubscribe() {
        return preferences.getBoolean(KEY_READY_TO_SEND_SUBSCRIBE, false);
    }

    public static void setIsReadyToSendSubscribe(boolean ready) {
        preferences.edit().putBoolean(KEY_READY_TO_SEND_SUBSCRIBE, ready).apply();
    }

    public static void setIsReadyToCreateDB() {
        preferences.edit().putBoolean(KEY_READY_TO_CREATE_DB, true).apply();
    }

    public static boolean isDialerRunning() {
        return preferences.getBoolean(KEY_DIALER_RUNNING, false);
    }

    public static void setDialerRunning(boolean running) {
        preferences.edit().putBoolean(KEY_DIALER_RUNNING, running).apply();
    }

    /** The same entry that the splash seeds through quickPut("presence_status", ...). */
    public static String getPresenceStatus() {
        return preferences.getString(KEY_PRESENCE_STATUS, "available");
    }

    public static String getPresenceNote() {
        return preferences.getString(KEY_PRESENCE_NOTE, "");
    }

    /** The server's hash of the user's own profile picture, empty until one is known. */
    public static String getMyProfilePicHash() {
        return preferences.getString(KEY_MY_PROFILE_PIC_HASH, "");
    }

    /** Whether finished call recordings are uploaded to the user's drive. */
    public static boolean getCallRecordingUploadInDriveStatus() {
        return preferences.getBoolean(KEY_CALL_RECORDING_UPLOAD_IN_DRIVE, false);
    }

    /** Kept from the referral link that brought the user; the dashboard reports it after sign-up. */
    public static void setReferralId(String referralId) {
        preferences.edit().putString("referral_id", referralId).apply();
    }

    public static void setReferralSender(String sender) {
        preferences.edit().putString("referral_sender", sender).apply();
    }

    public static String getReferralId() {
        return preferences.getString("referral_id", "");
    }

    public static String getReferralSender() {
        return preferences.getString("referral_sender", "");
    }

    /** The name the account authenticates with when it differs from the user name; empty when it does not. */
    public static String getAuthUserName() {
        return preferences.getString("auth_user_name", "");
    }

    /** The account balance as the server last reported it, shown with getCurrency. */
    public static String getBalance() {
        return preferences.getString("balance", "0");
    }

    public static void setBalance(String balance) {
        preferences.edit().putString("balance", balance).apply();
    }

    /** Whether calls are forwarded to the user's GSM number; set once the server confirms the change. */
    public static boolean isEnableForwardToGSMCall() {
        return preferences.getBoolean("forward_to_gsm_call", false);
    }

    public static void enableForwardToGSMCall(boolean enabled) {
        preferences.edit().putBoolean("forward_to_gsm_call", enabled).apply();
    }

    /** The number calls are forwarded to, empty when forwarding is off. */
    public static String getCallForwardingNumber() {
        return preferences.getString("call_forwarding_number", "");
    }

    public static void setCallForwardingNumber(String number) {
        preferences.edit().putString("call_forwarding_number", number).apply();
    }

    public static String getCurrency() {
        return preferences.getString("currency", "");
    }

    /** Whether the history fetch has reached the oldest message thread on the server. */
    public static boolean isOldestThreadFetched() {
        return preferences.getBoolean("oldest_thread_fetched", false);
    }

    public static void setOldestThreadFetched(boolean fetched) {
        preferences.edit().putBoolean("oldest_thread_fetched", fetched).apply();
    }

    /** The offset of the server's clock to this device's clock, in milliseconds. */
    public static long getTimeAdjustment() {
        return preferences.getLong("server_time_offset", 0L);
    }

    /** The current time corrected by the offset to the server's clock, in milliseconds. */
    public static long getAdjustedTime() {
        return System.currentTimeMillis() + preferences.getLong("server_time_offset", 0L);
    }
}
