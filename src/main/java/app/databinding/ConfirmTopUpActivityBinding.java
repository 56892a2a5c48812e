package app.databinding;

import android.view.View;

/** Binding of the layout activity_confirm_top_up; its screen looks its views up itself. */
public class ConfirmTopUpActivityBinding extends databinding.ActivityConfirmTopUpBinding {

    public ConfirmTopUpActivityBinding(View root) {
        super(root);
    }
}
