package app.databinding;

import android.view.View;

/** Binding of the layout current_balance_layout; its screen looks its views up itself. */
public class CurrentBalanceLayoutBinding extends LayoutOnlyBinding {

    public CurrentBalanceLayoutBinding(View root) {
        super(root);
    }
}
