package app.databinding;

import android.view.View;

/** Binding of the layout roaming_package_item; its screen looks its views up itself. */
public class RoamingPackageItemBinding extends LayoutOnlyBinding {

    public RoamingPackageItemBinding(View root) {
        super(root);
    }
}
