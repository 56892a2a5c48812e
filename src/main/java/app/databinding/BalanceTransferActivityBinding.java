package app.databinding;

import android.view.View;

/** Binding of the layout activity_balance_transfer; its screen looks its views up itself. */
public class BalanceTransferActivityBinding extends LayoutOnlyBinding {

    public BalanceTransferActivityBinding(View root) {
        super(root);
    }
}
