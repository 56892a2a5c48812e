package app.databinding;

import android.view.View;

/** Binding of the layout fragment_purchase_packages; its screen looks its views up itself. */
public class FragmentPurchasePackagesBinding extends LayoutOnlyBinding {

    public FragmentPurchasePackagesBinding(View root) {
        super(root);
    }
}
