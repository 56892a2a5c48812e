package app.databinding;

import android.view.View;

/** Binding of the layout balance_and_register_view_amber; its screen looks its views up itself. */
public class BalanceAndRegisterViewBinding extends LayoutOnlyBinding {

    public BalanceAndRegisterViewBinding(View root) {
        super(root);
    }
}
