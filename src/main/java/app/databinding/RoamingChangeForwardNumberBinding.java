package app.databinding;

import android.view.View;

/** Binding of the layout roaming_change_forward_number; its screen looks its views up itself. */
public class RoamingChangeForwardNumberBinding extends LayoutOnlyBinding {

    public RoamingChangeForwardNumberBinding(View root) {
        super(root);
    }
}
