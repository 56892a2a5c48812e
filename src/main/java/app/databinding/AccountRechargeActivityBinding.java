package app.databinding;

import android.view.View;

/** Binding of the layout activity_account_recharge; its screen looks its views up itself. */
public class AccountRechargeActivityBinding extends LayoutOnlyBinding {

    public AccountRechargeActivityBinding(View root) {
        super(root);
    }
}
