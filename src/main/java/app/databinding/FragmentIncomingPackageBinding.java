package app.databinding;

import android.view.View;

/** Binding of the layout fragment_incoming_package; its screen looks its views up itself. */
public class FragmentIncomingPackageBinding extends LayoutOnlyBinding {

    public FragmentIncomingPackageBinding(View root) {
        super(root);
    }
}
