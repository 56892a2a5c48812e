package calls;

/**
 * The state of the running conference (group) call, shared by the conference screens: instance is
 * the call now, null while none runs.
 */
public final class CallStatesModel {
    public static CallStatesModel instance;

    public String roomId;
    public boolean isMuted;
    public boolean isCameraFacingFront = true;
    public boolean isPaidCall;
    public String fromDialer;
    public String singleCallId;
    public boolean isVideoCall;
    public boolean isMeSendingVideo;
    public boolean isConference;
    /** Set once the conference screen has been up for a moment (DelayedAction 26). */
    public boolean isCallOngoing;

    public static boolean hasInstance() {
        return instance != null;
    }
}
