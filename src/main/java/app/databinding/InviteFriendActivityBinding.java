package app.databinding;

import android.view.View;

/** Binding of the layout activity_invite_friend; its screen looks its views up itself. */
public class InviteFriendActivityBinding extends LayoutOnlyBinding {

    public InviteFriendActivityBinding(View root) {
        super(root);
    }
}
