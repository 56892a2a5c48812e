package app.settings;

import com.elvalio.itelmobiledialer.types.SignUpType;

import java.util.ArrayList;

/**
 * Only autoVerify, showTerms and allowResend start true, and signUpType starts null. contacts is
 * a single list held in a static field and shared by all users.
 */
public final class GlobalSettings {

    public static SignUpType signUpType;

    public static boolean skipVerify;
    public static boolean autoVerify;
    public static boolean allowEmail;

    public static boolean allowOtp;

    public static boolean requireOtp;
    public static boolean allowSocial;
    public static boolean allowGuest;
    public static boolean showTerms;

    public static int signUpMode;
    public static int otpTimeout;
    public static int otpRetries;

    public static boolean allowResend;
    public static boolean allowChange;

    public static boolean smsEnabled;
    /** Whether Huawei's phone verifier may be used when Firebase's fails. */
    public static boolean isHuaweiEnabled;
    /** Screens without a title bar: sign-up sets no toolbar title. */
    public static boolean hideToolbar;
    public static boolean allowCountryPick;
    /** Whether the country code picker shows its drop-down arrow. */
    public static boolean showArrow;
    /** Whether a sign-up stores the account's user name as its phone number too. */
    public static boolean areUserNameAndUserPhoneNoSame;
    public static ArrayList contacts;

    static {
        autoVerify = true;
        showTerms = true;
        signUpMode = 1;
        otpTimeout = 60;
        otpRetries = 10;
        allowResend = true;
        contacts = new ArrayList();
    }
    /** Whether a new user must sign up before logging in is offered. */
    public static boolean signUpRequired;
    /** Whether an existing account may log in with its number and password. */
    public static boolean loginAllowed;
    /** Whether screens that ask for it are put under the app's toolbar container. */
    public static boolean useToolbarContainer;
    /** Whether sign-up ends on the permission screen rather than going on to the next sign-up screen. */
    public static boolean showPermissionScreenAfterSignUp;
    /** Whether screens that offer it use the toolbar of their own layout as the action bar. */
    public static boolean useAlternateToolbar;
}
