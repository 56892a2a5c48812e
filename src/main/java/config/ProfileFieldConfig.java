package config;

/**
 * Which profile fields the edit screen sends with a profile update. The full name is always sent;
 * the other fields are on unless a build turns them off. With appendLastName the last name is
 * sent as part of the full name. No start-up code changes them.
 */
public final class ProfileFieldConfig {
    public static boolean appendLastName;
    public static boolean isEmailEnabled = true;
    public static boolean isMobileNumberEnabled = true;
    public static boolean isNationalityEnabled = true;
    public static boolean isStateEnabled = true;
    public static boolean isAddressEnabled = true;
    public static boolean isDateOfBirthEnabled = true;
    public static boolean isGenderEnabled = true;

    private ProfileFieldConfig() {
    }
}
