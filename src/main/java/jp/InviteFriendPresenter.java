package jp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.util.Consumer;

import com.nurutalk.app.R;

/**
 * Builds the invitation by SMS, by e-mail or through any app that shares text, carrying
 * invitationText, and hands each intent to the screen's listener to start.
 */
public final class InviteFriendPresenter {
    private final Context context;
    private final Consumer<Intent> inviteListener;
    public String phoneNumber;
    public String emailAddress;
    public String invitationText;

    public InviteFriendPresenter(Context context, Consumer<Intent> inviteListener) {
        this.context = context;
        this.inviteListener = inviteListener;
    }

    /** SMS to phoneNumber (none given: the SMS app asks for the recipient). */
    public void smsInvite(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phoneNumber == null ? "" : phoneNumber)));
        intent.putExtra("sms_body", invitationText);
        inviteListener.accept(intent);
    }

    /** E-mail to emailAddress (none given: the mail app asks for the recipient). */
    public void emailInvite(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress == null ? "" : emailAddress, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.invite_to_dialer));
        intent.putExtra(Intent.EXTRA_TEXT, invitationText);
        inviteListener.accept(Intent.createChooser(intent, context.getString(R.string.email)));
    }

    /** Plain-text share through any app the user picks. */
    public void otherAppInvite(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, invitationText);
        inviteListener.accept(Intent.createChooser(intent, context.getString(R.string.invite_to_dialer)));
    }
}
