/*
 * Sets up the invite-a-friend screen. The layout is bound to a listener that wraps this activity
 * and to a view model from ViewModelProvider. An optional phone number and e-mail address are then
 * read from the launching intent, and the invitation text and toolbar title are loaded from
 * resources.
 */
package com.elvalio.itelmobiledialer.ui.feature.invite;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import toolbar.ToolbarHelper;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ViewModelBinding;

import invite.InviteFriendListener;
import invite.InviteFriendViewModel;

public final class InviteFriendActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;

    /**
     * These start as empty strings so they are never null before onCreate fills them.
     */
    public String phoneNumber;
    public String emailAddress;
    public String invitationText;

    public InviteFriendActivity() {
        super();
        this.phoneNumber = "";
        this.emailAddress = "";
        this.invitationText = "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelBinding modelBinding = DataBindingUtil.setContentView(this, R.layout.activity_invite_friend);

        modelBinding.setFirstModel(new InviteFriendListener(this));

        modelBinding.setSecondModel(new ViewModelProvider(this).get(InviteFriendViewModel.class));

        // Lets LiveData bound in the layout refresh the views while this activity's lifecycle is
        // active.
        modelBinding.setLifecycleOwner(this);

        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");

        // The key must match the one the launcher used. An absent extra yields null, which becomes
        // an empty string.
        String string = intent.getStringExtra("InviteFriendActivity.invite-friend-key-phone-number");
        if (string == null) {
            string = "";
        }
        phoneNumber = string;

        String string2 = intent.getStringExtra("InviteFriendActivity.invite-friend-key-e-mail-address");
        if (string2 == null) {
            string2 = "";
        }
        emailAddress = string2;

        String invitationText = getString(R.string.invitationText);
        Intrinsics.checkNotNullExpressionValue(invitationText, "getString(...)");
        this.invitationText = invitationText;

        String toolbarTitle = getString(R.string.invite_to_dialer);
        Intrinsics.checkNotNullExpressionValue(toolbarTitle, "getString(...)");
        ToolbarHelper.setUpToolbar(this, toolbarTitle, true);
    }
}
