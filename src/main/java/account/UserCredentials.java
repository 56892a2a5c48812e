package account;

/**
 * The signed-in user's credentials, as ObjectWrapper.buildUserInfo() reads them from the stored
 * preferences: the pin (the account's user name, the number given at sign-up), the password, the
 * name to authenticate with, the caller id and the phone number.
 */
public final class UserCredentials {
    public String pin;
    public String password;
    public String authUserName;
    public String extra;
    public String callerId;
    public String phoneNumber;
}
