package account;

import android.text.TextUtils;

import com.solnetro.base.data.preference.PreferenceDataManager;

/** The account details that the account screen lists, from the stored sign-up values. */
public final class AccountInfo {
    private AccountInfo() {
    }

    /** The name the account authenticates with: the auth user name when one is set, else the user name. */
    public static String getAccountId() {
        String authUserName = PreferenceDataManager.getAuthUserName();
        return TextUtils.isEmpty(authUserName) ? PreferenceDataManager.getUserName() : authUserName;
    }

    /** The phone number the account signed up with, with a leading "+". */
    public static String getPhoneNumber() {
        String phone = PreferenceDataManager.getUserPhoneNo();
        if (TextUtils.isEmpty(phone)) {
            phone = PreferenceDataManager.getUserName();
        }
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return phone.startsWith("+") ? phone : "+" + phone;
    }

    /** The account type the server stored with the sign-up answer; empty when it sent none. */
    public static String getUserType() {
        return PreferenceDataManager.quickGet("user_type", "");
    }
}
