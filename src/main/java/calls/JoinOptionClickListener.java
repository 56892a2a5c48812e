/*
 * Each tap passes the join screen's group id and this button's option to
 * JoinConferenceClickHandler.join, then closes the screen.
 */
package calls;

import android.view.View;

import com.elvalio.itelmobiledialer.dialer.JoinConferenceAsDialogActivity;

import conference.JoinConferenceClickHandler;

/** The join screen's buttons: option 0 joins the group's conference with audio, 1 with video. */
public final class JoinOptionClickListener implements View.OnClickListener {
    private final JoinConferenceAsDialogActivity activity;
    private final int option;

    public JoinOptionClickListener(JoinConferenceAsDialogActivity activity, int option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        JoinConferenceClickHandler.join(activity, activity.groupId, option);
        // Finishing right after join means one tap joins at most once from this screen.
        activity.finish();
    }
}
