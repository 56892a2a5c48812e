package app.databinding;

import android.view.View;

import databinding.ActivityAccountPrivacyBinding;

/** Binding of the layout activity_account_privacy, as the mapper builds it: the account privacy screen's binding. */
public class AccountPrivacyActivityBinding extends ActivityAccountPrivacyBinding {

    public AccountPrivacyActivityBinding(View root) {
        super(null, root);
    }
}
