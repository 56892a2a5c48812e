package app.databinding;

import android.view.View;

/** Binding of the layout fragment_package; its screen looks its views up itself. */
public class FragmentPackageBinding extends LayoutOnlyBinding {

    public FragmentPackageBinding(View root) {
        super(root);
    }
}
