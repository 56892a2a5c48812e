package app.util3;

/** The state of the IM session as the dialer's tasks check it before connecting. */
public final class ImSessionState {
    private ImSessionState() {
    }

    /** Whether IM is held back: while a mandatory app update is pending (ObjectWrapper.canProceed closes the web socket then). */
    public static boolean isBlocked() {
        return AppUtils.isMandatoryUpdate();
    }
}
