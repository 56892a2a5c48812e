package app.databinding;

import android.view.View;

/** Binding of the layout activity_roaming; its screen looks its views up itself. */
public class RoamingActivityBinding extends LayoutOnlyBinding {

    public RoamingActivityBinding(View root) {
        super(root);
    }
}
