package calls;

/**
 * Steps of the conference screen: 5 (on a worker) starts an outgoing conference, joining it on the
 * UI thread; 0 (on the UI thread) shows that this side sends no video.
 */
public final class ConferenceUiTask implements Runnable {
    private final BaseConferenceCallActivity activity;
    private final int kind;

    public ConferenceUiTask(BaseConferenceCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            if (activity.isOutgoingCall) {
                activity.runOnUiThread(activity::joinConference);
            }
        } else if (kind == 0) {
            activity.isCameraOff = true;
            activity.callStatesModel.isMeSendingVideo = false;
        }
    }
}
