package settings;

/**
 * The state of the NID registration flow: while it runs (isRegistrationFlow), the profile
 * screen ends with the registration success dialog instead of a profile update.
 */
public final class RegistrationFlowState {

    public static volatile boolean isRegistrationFlow = false;

    private RegistrationFlowState() {
    }
}
