/*
 * Public fields with no logic; a field left unset keeps Java's default, null for signUpType, false
 * for each flag and 0 for otpTimeout and otpRetries.
 */
package settings;

import com.elvalio.itelmobiledialer.types.SignUpType;

/**
 * Sign-up options gathered at start-up; BaseApplication copies them into GlobalSettings.
 */
public final class SignUpBuilder {
    public SignUpType signUpType;
    public boolean skipVerify;
    public boolean autoVerify;
    public boolean allowEmail;
    public boolean allowOtp;
    public boolean requireOtp;
    public boolean allowSocial;
    public boolean allowGuest;
    public boolean showTerms;
    public int otpTimeout;
    public int otpRetries;
    public boolean allowResend;
    public boolean allowChange;
    public boolean allowCountryPick;
}
