package app.databinding;

import android.view.View;

/** Binding of the layout account_edit_profile_image; its screen looks its views up itself. */
public class AccountEditProfileImageBinding extends LayoutOnlyBinding {

    public AccountEditProfileImageBinding(View root) {
        super(root);
    }
}
