package app.databinding;

import android.view.View;

/** Binding of the layout activity_start_registration; its screen looks its views up itself. */
public class StartRegistrationActivityBinding extends LayoutOnlyBinding {

    public StartRegistrationActivityBinding(View root) {
        super(root);
    }
}
