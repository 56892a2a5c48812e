package calls;

import android.view.View;

import androidx.lifecycle.Observer;

import com.nurutalk.app.R;

/**
 * Acts on the conference screen's clicks (ActionClickListener gives the clicked view's id): answer,
 * decline, end, mute, and a tap on the screen shows or hides the call's buttons. Kind 0 is the
 * conference screen's observer, the only kind.
 */
public final class ConferenceObserver implements Observer<Integer> {
    private final BaseConferenceCallActivity activity;
    private final int kind;

    public ConferenceObserver(BaseConferenceCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer id) {
        if (kind != 0 || id == null) {
            return;
        }
        if (id == R.id.conferenceAccept) {
            activity.joinConference();
        } else if (id == R.id.conferenceDecline || id == R.id.conferenceEndCall) {
            activity.endConference();
        } else if (id == R.id.conferenceMute) {
            activity.toggleMute();
        } else if (id == R.id.parentLayout) {
            View buttons = activity.callButtonsContainer;
            buttons.setVisibility(buttons.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
