package app.databinding;

import android.view.View;

/** Binding of the layout fragment_outcall_package; its screen looks its views up itself. */
public class FragmentOutcallPackageBinding extends LayoutOnlyBinding {

    public FragmentOutcallPackageBinding(View root) {
        super(root);
    }
}
