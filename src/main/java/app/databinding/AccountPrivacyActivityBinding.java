package app.databinding;

import android.view.View;

/** Binding of the layout activity_account_privacy; its screen looks its views up itself. */
public class AccountPrivacyActivityBinding extends LayoutOnlyBinding {

    public AccountPrivacyActivityBinding(View root) {
        super(root);
    }
}
