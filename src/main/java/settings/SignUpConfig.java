package settings;

/** Sign-up limits of the code page. */
public final class SignUpConfig {
    /** The resends of a code after which another sign-up type may be offered. */
    public static int maxRetryCountForChangeSignUpType = 3;

    private SignUpConfig() {
    }
}
