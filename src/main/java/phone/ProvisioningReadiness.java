package phone;

/**
 * Whether the number data that the auto sign-up rests on (the provisioning answer, which carries
 * the sign-up numbers) has come: until then AutoSignUpActivity only asks the user to wait.
 */
public final class ProvisioningReadiness {
    /** Set by SIPProvider once the provisioning answer is read. */
    public static volatile boolean isReady = false;

    private ProvisioningReadiness() {
    }
}
