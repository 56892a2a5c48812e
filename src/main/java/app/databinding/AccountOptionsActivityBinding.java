package app.databinding;

import android.view.View;

import databinding.ActivityAccountOptionsBinding;

/** Binding of the layout activity_account_options, as the mapper builds it: the account options screen's binding. */
public class AccountOptionsActivityBinding extends ActivityAccountOptionsBinding {

    public AccountOptionsActivityBinding(View root) {
        super(null, root);
    }
}
