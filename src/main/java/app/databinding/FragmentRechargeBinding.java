package app.databinding;

import android.view.View;

/** Binding of the layout fragment_recharge; its screen looks its views up itself. */
public class FragmentRechargeBinding extends LayoutOnlyBinding {

    public FragmentRechargeBinding(View root) {
        super(root);
    }
}
