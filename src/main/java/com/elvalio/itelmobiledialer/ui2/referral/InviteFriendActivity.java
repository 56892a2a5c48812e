/*
 * Screen that sends an invitation by SMS, email or another app. onCreate builds an
 * InviteFriendPresenter with the listener created in the constructor. It then gives the presenter
 * the phone number and email address from intent extras, plus the invitation text. The three
 * invite methods pass their View straight to the presenter, so the presenter must exist first,
 * which onCreate ensures.
 */
package com.elvalio.itelmobiledialer.ui2.referral;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import ce.InviteListener;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import jp.InviteFriendPresenter;

public class InviteFriendActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Created in the constructor, so it already exists when onCreate passes it to the presenter.
     */
    public final InviteListener inviteListener;
    public InviteFriendPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_invite_friend);
        TitleBar.setUp(this, this.getString(R.string.invite_to_dialer), true);
        InviteFriendPresenter presenter = new InviteFriendPresenter(this, inviteListener);
        this.presenter = presenter;
        Intent intent = this.getIntent();
        // Absent extras leave the presenter fields null.
        presenter.phoneNumber = intent.getStringExtra("InviteFriendActivity.invite-friend-key-phone-number");
        presenter.emailAddress = intent.getStringExtra("InviteFriendActivity.invite-friend-key-e-mail-address");
        presenter.invitationText = this.getString(R.string.invitationText);

    }

    /**
     * Runs only after onCreate has assigned presenter.
     */
    public void smsInvite(View view) {
        this.presenter.smsInvite(view);
    }

    public void emailInvite(View view) {
        this.presenter.emailInvite(view);
    }

    public void otherAppInvite(View view) {
        this.presenter.otherAppInvite(view);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item. Only home closes the activity.
        if (item.getItemId() == android.R.id.home) finish();
        return true;
    }

    /**
     * Builds the listener with this activity and the value 12 before any lifecycle callback runs.
     */
    public InviteFriendActivity() {
        this.inviteListener = new InviteListener(this, 12);
    }
}
