package app.databinding;

import android.view.View;

/** Binding of the layout fragment_active_outcall_pack; its screen looks its views up itself. */
public class FragmentActiveOutcallPackBinding extends LayoutOnlyBinding {

    public FragmentActiveOutcallPackBinding(View root) {
        super(root);
    }
}
