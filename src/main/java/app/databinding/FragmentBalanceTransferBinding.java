package app.databinding;

import android.view.View;

/** Binding of the layout fragment_balance_transfer, as the mapper builds it (see databinding.BalanceTransferBinding). */
public class FragmentBalanceTransferBinding extends databinding.BalanceTransferBinding {

    public FragmentBalanceTransferBinding(View root) {
        super(root);
    }
}
