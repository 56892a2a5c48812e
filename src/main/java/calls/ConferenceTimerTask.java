package calls;

import android.view.View;

import java.util.TimerTask;

/**
 * Timed step of the conference screen: kind 1 hides the call's buttons of a video conference, so
 * that the video fills the screen (a tap on the screen shows them again).
 */
public final class ConferenceTimerTask extends TimerTask {
    private final BaseConferenceCallActivity activity;
    private final int kind;

    public ConferenceTimerTask(BaseConferenceCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && activity.callStatesModel.isVideoCall && !activity.isFinishing()) {
            activity.runOnUiThread(() -> activity.callButtonsContainer.setVisibility(View.GONE));
        }
    }
}
