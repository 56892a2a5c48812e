package app.databinding;

import android.view.View;

/** Binding of the layout fragment_purchases; its screen looks its views up itself. */
public class FragmentPurchasesBinding extends LayoutOnlyBinding {

    public FragmentPurchasesBinding(View root) {
        super(root);
    }
}
