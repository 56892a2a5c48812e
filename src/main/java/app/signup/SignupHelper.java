package app.signup;

/**
 * The sign-up helper that the shared DataManager holds (BaseViewModel creates one with it); its
 * phone-verification answers come back through SignupVerifyCallback.
 */
public final class SignupHelper {
    /** Whether a settings switch that no preference has set yet starts on; no start-up code sets it. */
    public static boolean defaultEnabled;

    public SignupHelper() {
    }
}
