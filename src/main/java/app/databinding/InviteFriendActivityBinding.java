/*
 * Wires the invite screen's three buttons. setFirstModel sets their click listeners directly to
 * the listener's methods, with no deferred binding pass, and setVariable sends each value to one
 * of the two model setters by its type. The view model is only stored. With zero observable slots,
 * executeBindings, invalidateAll and onFieldChange have nothing to do.
 */
package app.databinding;

import android.view.View;

import com.nurutalk.app.R;

import invite.InviteFriendListener;
import invite.InviteFriendViewModel;

/**
 * Binding of the layout activity_invite_friend: the three invite buttons call the listener (the
 * first model); the view model (the second model) carries no bound values.
 */
public class InviteFriendActivityBinding extends ViewModelBinding {

    private final View smsButton;
    private final View emailButton;
    private final View otherAppButton;

    public InviteFriendActivityBinding(View root) {
        super(null, root, 0);
        smsButton = root.findViewById(R.id.inviteBySmsButton);
        emailButton = root.findViewById(R.id.inviteByEmailButton);
        otherAppButton = root.findViewById(R.id.inviteByOtherAppButton);
        setRootTag(root);
    }

    @Override
    public void setFirstModel(InviteFriendListener model) {
        mFirstModel = model;
        // A null model clears all three listeners, so the buttons do nothing rather than calling
        // an earlier listener.
        smsButton.setOnClickListener(model == null ? null : model::onSmsInviteClick);
        emailButton.setOnClickListener(model == null ? null : model::onEmailInviteClick);
        otherAppButton.setOnClickListener(model == null ? null : model::onOtherAppInviteClick);
    }

    @Override
    public void setSecondModel(InviteFriendViewModel model) {
        mSecondModel = model;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Dispatches on type and ignores variableId; a null value returns false and changes
        // nothing.
        if (value instanceof InviteFriendListener) {
            setFirstModel((InviteFriendListener) value);
        } else if (value instanceof InviteFriendViewModel) {
            setSecondModel((InviteFriendViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
