package app.signup;

/**
 * The sign-up helper that the shared DataManager holds (BaseViewModel creates one with it); its
 * phone-verification answers come back through SignupVerifyCallback.
 */
public final class SignupHelper {
    public SignupHelper() {
    }
}
