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

    /** Like quickPut, but written to disk before it returns (commit). */
    public static void forcePut(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public static void quickPut(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void quickPut(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void quickPut(String key, long value) {
        preferences.edit().putLong(key, value).apply();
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
    /** The user's job title in the directory, empty until one is stored. */
    public static String getDesignation() {
        return preferences.getString("designation", "");
    }

    /** The user's office in the directory, empty until one is stored. */
    public static String getOfficeName() {
        return preferences.getString("office_name", "");
    }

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

    /** The theme the user chose: 0 follows the system, 1 light, 2 dark. */
    public static int getThemeSelection() {
        return preferences.getInt("theme_selection", 0);
    }

    /** The sign-up status of the client that the server reports with its sign-up answer. */
    public static void setClientSignupStatus(int status) {
        preferences.edit().putInt("client_signup_status", status).apply();
    }

    public static String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    /** Whether smart reply is on, as the smart reply settings last said. */
    public static boolean getSmartReply() {
        return preferences.getBoolean("smart_reply", false);
    }

    public static void setSmartReply(boolean enabled) {
        preferences.edit().putBoolean("smart_reply", enabled).apply();
    }

    /** Whether smart reply also serves end-to-end encrypted chats; only while smart reply is on. */
    public static boolean getE2ESmartReply() {
        return preferences.getBoolean("e2e_smart_reply", false);
    }

    public static void setE2ESmartReply(boolean enabled) {
        preferences.edit().putBoolean("e2e_smart_reply", enabled).apply();
    }

    /** Whether voice mail is switched on for the account, as the voice mail settings last said. */
    public static boolean isVoicemailEnabled() {
        return preferences.getBoolean("voicemail_enabled", false);
    }

    public static void setVoicemailEnabled(boolean enabled) {
        preferences.edit().putBoolean("voicemail_enabled", enabled).apply();
    }

    /** Whether voice mails are also sent to the user's email address. */
    public static boolean isVoicemailToEmailEnabled() {
        return preferences.getBoolean("voicemail_to_email_enabled", false);
    }

    public static void setVoicemailToEmailEnabled(boolean enabled) {
        preferences.edit().putBoolean("voicemail_to_email_enabled", enabled).apply();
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

    /** The user's own status text, shown to contacts beside the presence. */
    public static void setPresenceNote(String note) {
        preferences.edit().putString(KEY_PRESENCE_NOTE, note).apply();
    }

    /** The server's hash of the user's own profile picture, empty until one is known. */
    public static String getMyProfilePicHash() {
        return preferences.getString(KEY_MY_PROFILE_PIC_HASH, "");
    }

    public static void setMyProfilePicHash(String hash) {
        preferences.edit().putString(KEY_MY_PROFILE_PIC_HASH, hash).apply();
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

    /** Whether the operator's (BTCL) call forwarding is on, as last confirmed by its server. */
    public static Boolean getBTCLCallForwardingStatus() {
        return preferences.getBoolean("btcl_call_forwarding_status", false);
    }

    public static void setBTCLCallForwardingStatus(boolean enabled) {
        preferences.edit().putBoolean("btcl_call_forwarding_status", enabled).apply();
    }

    /** The condition of the operator's call forwarding (CFU, CFB or CFNR), empty when never set. */
    public static String getBTCLCallForwardingCondition() {
        return preferences.getString("btcl_call_forwarding_condition", "");
    }

    public static void setBTCLCallForwardingCondition(String condition) {
        preferences.edit().putString("btcl_call_forwarding_condition", condition).apply();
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

    public static int quickGet(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static long quickGet(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static void quickRemove(String key) {
        preferences.edit().remove(key).apply();
    }

    /** The sign-up status that setClientSignupStatus stored; 0 before the server reported one. */
    public static int getClientSignupStatus() {
        return preferences.getInt("client_signup_status", 0);
    }

    /** Whether the server has activated a virtual number for this account. */
    public static boolean getVirtualNumberActivated() {
        return preferences.getBoolean("virtual_number_activated", false);
    }

    public static void setVirtualNumberActivated(boolean activated) {
        preferences.edit().putBoolean("virtual_number_activated", activated).apply();
    }

    /** The virtual number the server gave this account, empty when it has none. */
    public static String getVirtualNumber() {
        return preferences.getString("virtual_number", "");
    }

    public static void setVirtualNumber(String number) {
        preferences.edit().putString("virtual_number", number).apply();
    }

    /** The request code of a pending virtual number request, empty when none is pending. */
    public static String getRequestCodeForSalamNumber() {
        return preferences.getString("request_code_for_salam_number", "");
    }

    public static void setRequestCodeForSalamNumber(String requestCode) {
        preferences.edit().putString("request_code_for_salam_number", requestCode).apply();
    }

    public static String getFirstName() {
        return preferences.getString("first_name", "");
    }

    public static void setFirstName(String firstName) {
        preferences.edit().putString("first_name", firstName).apply();
    }

    public static String getLastName() {
        return preferences.getString("last_name", "");
    }

    public static void setLastName(String lastName) {
        preferences.edit().putString("last_name", lastName).apply();
    }

    public static void setEmail(String email) {
        preferences.edit().putString(KEY_EMAIL, email).apply();
    }

    /** A contact number of the user's own choosing, apart from the sign-up number. */
    public static String getContactNumber() {
        return preferences.getString("contact_number", "");
    }

    public static void setContactNumber(String contactNumber) {
        preferences.edit().putString("contact_number", contactNumber).apply();
    }

    public static String getState() {
        return preferences.getString("state", "");
    }

    public static void setState(String state) {
        preferences.edit().putString("state", state).apply();
    }

    public static String getAddress() {
        return preferences.getString("address", "");
    }

    public static void setAddress(String address) {
        preferences.edit().putString("address", address).apply();
    }

    /** The date of birth in milliseconds since the epoch; 0 when none is set. */
    public static long getUserDOB() {
        Object value = preferences.getAll().get("user_dob");
        return value instanceof Long ? (Long) value : 0L;
    }

    public static void setUserDOB(long dateOfBirth) {
        preferences.edit().putLong("user_dob", dateOfBirth).apply();
    }

    /** The dialling code of the user's nationality as text (e.g. "880"); empty when none is set. */
    public static String getNationality() {
        return preferences.getString("nationality", "");
    }

    public static void setNationality(String nationality) {
        preferences.edit().putString("nationality", nationality).apply();
    }

    /** "Male", "Female" or empty, as the server stores it. */
    public static String getGender() {
        return preferences.getString("gender", "");
    }

    public static void setGender(String gender) {
        preferences.edit().putString("gender", gender).apply();
    }

    /** The national id number the user registered; empty when none. */
    public static String getNid() {
        return preferences.getString("nid", "");
    }

    public static void setNid(String nid) {
        preferences.edit().putString("nid", nid).apply();
    }

    /** When the last chat backup was made, in epoch milliseconds. */
    public static void setLastBackupTime(long time) {
        preferences.edit().putLong("last_backup_time", time).apply();
    }

    /** The size of the last chat backup, in bytes. */
    public static void setLastBackupSize(long size) {
        preferences.edit().putLong("last_backup_size", size).apply();
    }

    public static void setUserDOBStr(String dateOfBirth) {
        quickPut("user_dob", dateOfBirth);
    }

    /** The NID number read from the user's card; empty before the card is scanned. */
    public static String getNIDDigits() {
        return quickGet("nid_digits", "");
    }

    public static void setNIDDigits(String digits) {
        quickPut("nid_digits", digits);
    }

    /** The NID card holder's name in English, as the NID service returned it. */
    public static String getNIDApplicantName() {
        return quickGet("nid_applicant_name", "");
    }

    /** The card holder's name in Bangla. */
    public static String getNIDApplicantNameBangla() {
        return quickGet("nid_applicant_name_bangla", "");
    }

    public static String getNIDApplicantFatherName() {
        return quickGet("nid_applicant_father_name", "");
    }

    public static String getNIDApplicantMotherName() {
        return quickGet("nid_applicant_mother_name", "");
    }

    public static String getNIDPermanentAddress() {
        return quickGet("nid_permanent_address", "");
    }

    /** Whether the user's national ID has been verified (balance transfer needs it). */
    public static boolean isNIDVerified() {
        return quickGet("nid_verified", false);
    }

    public static void setNIDVerified() {
        quickPut("nid_verified", true);
    }

    /** The user's date of birth as entered ("yyyy-MM-dd"); empty when not known. */
    public static String getUserDOBStr() {
        Object value = preferences.getAll().get("user_dob");
        return value instanceof String ? (String) value : "";
    }

    /** The welcome text that a new account shows in its chats; empty when there is none. */
    public static String getWelcomeMessage() {
        return quickGet("welcome_message", "");
    }

    /** When the last chat backup was made, in epoch milliseconds; 0 when there was none. */
    public static long getLastBackupTime() {
        return preferences.getLong("last_backup_time", 0L);
    }

    /** The size of the last chat backup, in bytes; 0 when there was none. */
    public static long getLastBackupSize() {
        return preferences.getLong("last_backup_size", 0L);
    }

    /**
     * Records that the chat history of a chat has been fetched to its start. The key is the chat
     * ("42-true" for group 42, "123-false" for user 123); each key is kept once.
     */
    public static void setIMFetchFinished(String chatKey) {
        java.util.Set<String> finished = new java.util.HashSet<>(preferences.getStringSet("im_fetch_finished", new java.util.HashSet<>()));
        finished.add(chatKey);
        preferences.edit().putStringSet("im_fetch_finished", finished).apply();
    }

    /** The time of the newest message of the last history batch that was handled, in epoch milliseconds. */
    public static void setOldestMessageThreadTime(long time) {
        preferences.edit().putLong("oldest_message_thread_time", time).apply();
    }

    public static void setProfilePicturePath(String path) {
        preferences.edit().putString("profile_picture_path", path).apply();
    }

    /** When the timed presence status ends, in epoch milliseconds; -1 when it does not end. */
    public static long getPresenceStatusDuration() {
        return preferences.getLong("presence_status_duration", -1L);
    }

    public static void setPresenceStatusDuration(long endTime) {
        preferences.edit().putLong("presence_status_duration", endTime).apply();
    }

    /** The presence status as the profile screens show it (an entry of R.array.online_status_array); empty until one is chosen. */
    public static String getPresenceStatusUI() {
        return preferences.getString("presence_status_ui", "");
    }

    public static void setPresenceStatusUI(String status) {
        preferences.edit().putString("presence_status_ui", status).apply();
    }

    /** Stores the user's own presence by its label, e.g. "available". */
    public static void setPresenceStatus(String status) {
        preferences.edit().putString(KEY_PRESENCE_STATUS, status).apply();
    }

    /** The local file of the user's national id picture; empty when none is stored. */
    public static String getNidImagePath() {
        return preferences.getString("nid_image_path", "");
    }

    public static void setNidImagePath(String path) {
        preferences.edit().putString("nid_image_path", path).apply();
    }

    /** The date of birth as the profile screen shows it ("day/month/year"); null when none is set. */
    public static String getDOB() {
        return preferences.getString("dob", null);
    }

    public static void setDOB(String dateOfBirth) {
        preferences.edit().putString("dob", dateOfBirth).apply();
    }

    /** The roaming DID number that the user took (RoamingDidFragment); null when there is none. */
    public static String getRoamingDIDInfo() {
        String number = quickGet("KEY_DID_NUMBER", "");
        return number.isEmpty() ? null : number;
    }
}
