package app.databinding;

import android.view.View;

/** Binding of the layout fragment_subscribed_packages; its screen looks its views up itself. */
public class FragmentSubscribedPackagesBinding extends LayoutOnlyBinding {

    public FragmentSubscribedPackagesBinding(View root) {
        super(root);
    }
}
