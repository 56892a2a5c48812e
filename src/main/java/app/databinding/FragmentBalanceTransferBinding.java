package app.databinding;

import android.view.View;

/** Binding of the layout fragment_balance_transfer; its screen looks its views up itself. */
public class FragmentBalanceTransferBinding extends LayoutOnlyBinding {

    public FragmentBalanceTransferBinding(View root) {
        super(root);
    }
}
