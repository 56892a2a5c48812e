package app.databinding;

import android.view.View;

/** Binding of the layout fragment_paypal_recharge; its screen looks its views up itself. */
public class FragmentPaypalRechargeBinding extends LayoutOnlyBinding {

    public FragmentPaypalRechargeBinding(View root) {
        super(root);
    }
}
