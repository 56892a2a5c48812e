package app.signup;

/**
 * The sign-up helper that the shared DataManager holds (BaseViewModel creates one with it); its
 * phone-verification answers come back through SignupVerifyCallback.
 */
public final class SignupHelper {
    /** Whether a settings switch that no preference has set yet starts on; no start-up code sets it. */
    public static boolean defaultEnabled;

    /** Whether call log rows offer SMS and IM buttons; no start-up code sets them. */
    public static boolean showMessage;
    public static boolean showIm;

    /**
     * Which actions a call log row's long-press dialog offers: call, video call, free call, paid
     * call, add to contacts, delete and block. The sign-up settings switch them; no start-up code
     * sets them yet.
     */
    public static boolean callEnabled;
    public static boolean videoCallEnabled;
    public static boolean freeCallEnabled;
    public static boolean paidCallEnabled;
    public static boolean addContactEnabled;
    public static boolean deleteEnabled;
    public static boolean blockEnabled;

    public SignupHelper() {
    }
}
