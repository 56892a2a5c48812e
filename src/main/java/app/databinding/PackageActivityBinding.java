package app.databinding;

import android.view.View;

/** Binding of the layout activity_package; its screen looks its views up itself. */
public class PackageActivityBinding extends LayoutOnlyBinding {

    public PackageActivityBinding(View root) {
        super(root);
    }
}
