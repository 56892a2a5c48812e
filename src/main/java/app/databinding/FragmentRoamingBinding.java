package app.databinding;

import android.view.View;

/** Binding of the layout fragment_roaming; its screen looks its views up itself. */
public class FragmentRoamingBinding extends LayoutOnlyBinding {

    public FragmentRoamingBinding(View root) {
        super(root);
    }
}
