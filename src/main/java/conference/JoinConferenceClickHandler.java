package conference;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;

/** The Join button of the in-call join dialog: closes it and joins the group's audio conference. */
public final class JoinConferenceClickHandler implements View.OnClickListener {
    private final Context context;
    private final Dialog dialog;
    private final String groupId;

    public JoinConferenceClickHandler(Context context, Dialog dialog, String groupId) {
        this.context = context;
        this.dialog = dialog;
        this.groupId = groupId;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        join(context, groupId, 0);
    }

    /** Opens the conference screen for the group's room, outgoing, with video when videoStatus is 1. */
    public static void join(Context context, String groupId, int videoStatus) {
        Intent intent = new Intent(context, AVConferenceCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("roomid", groupId);
        intent.putExtra("isoutgoingcall", true);
        intent.putExtra("video_status", videoStatus);
        context.startActivity(intent);
    }
}
