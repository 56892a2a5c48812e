package app.databinding;

import android.view.View;

/** Binding of the layout package_group_item; its screen looks its views up itself. */
public class PackageGroupItemBinding extends LayoutOnlyBinding {

    public PackageGroupItemBinding(View root) {
        super(root);
    }
}
