package app.databinding;

import android.view.View;

/** Binding of the layout activity_account_options; its screen looks its views up itself. */
public class AccountOptionsActivityBinding extends LayoutOnlyBinding {

    public AccountOptionsActivityBinding(View root) {
        super(root);
    }
}
