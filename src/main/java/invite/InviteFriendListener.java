package invite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nurutalk.app.R;
import com.solnetro.base.util.ToastHelper;
import com.elvalio.itelmobiledialer.ui.feature.invite.InviteFriendActivity;

/**
 * The invite screen's buttons: the invitation text goes out by SMS (to the screen's phone number,
 * if any), by e-mail (to its address, if any) or through any app that shares text.
 */
public final class InviteFriendListener {

    private final InviteFriendActivity activity;

    public InviteFriendListener(InviteFriendActivity activity) {
        this.activity = activity;
    }

    public void onSmsInviteClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(activity.phoneNumber)));
        intent.putExtra("sms_body", activity.invitationText);
        start(intent);
    }

    public void onEmailInviteClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(activity.emailAddress)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.invite_to_dialer));
        intent.putExtra(Intent.EXTRA_TEXT, activity.invitationText);
        start(intent);
    }

    public void onOtherAppInviteClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.invitationText);
        start(Intent.createChooser(intent, activity.getString(R.string.invite_to_dialer)));
    }

    /** A device without an app for the way chosen gets a message instead. */
    private void start(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.toast(activity.getString(R.string.no_app_to_invite));
        }
    }
}
