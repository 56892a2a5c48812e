package com.solnetro.base.apputil.utils.number;

import android.text.TextUtils;

import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * Brings phone numbers into the app's processed form: the international number in digits, without
 * "+" or "00" (e.g. "+880 1712-345678" and "01712345678" with country code 880 both give
 * "8801712345678"). Numbers without a trunk "0" stay as they are (apart from the separators), so
 * short extensions keep their form.
 */
public final class PhoneNumberUtil {

    private PhoneNumberUtil() {
    }

    /** The processed form of number, taking a leading "0" as the trunk prefix of countryCode's country. */
    public static String translateNumber(String number, String countryCode) {
        if (number == null) {
            return null;
        }
        String digits = number.trim().replaceAll("[\\s\\-().]", "");
        if (digits.startsWith("+")) {
            return digits.substring(1);
        }
        if (digits.startsWith("00")) {
            return digits.substring(2);
        }
        if (digits.startsWith("0") && !TextUtils.isEmpty(countryCode)) {
            return countryCode.replace("+", "") + digits.substring(1);
        }
        return digits;
    }

    /** The processed form of number in the country of this dialing code. */
    public static String translateNumber(String number, int dialingCode) {
        return translateNumber(number, String.valueOf(dialingCode));
    }

    /** The processed form of number in the user's own country. */
    public static String translateNumber(String number) {
        return translateNumber(number, PreferenceDataManager.getUserCountryCode());
    }

    public static String translateNumberWithUserCountryCode(String number) {
        return translateNumber(number, PreferenceDataManager.getUserCountryCode());
    }

    /** The number as a caller id is shown: its processed form with a leading "+". */
    public static String getFormattedNumberForCallerId(String number) {
        String translated = translateNumber(number);
        if (TextUtils.isEmpty(translated)) {
            return "";
        }
        return "+" + translated;
    }
}
