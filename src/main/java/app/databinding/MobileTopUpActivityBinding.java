package app.databinding;

import android.view.View;

/** Binding of the layout activity_mobile_top_up; its screen looks its views up itself. */
public class MobileTopUpActivityBinding extends databinding.ActivityMobileTopUpBinding {

    public MobileTopUpActivityBinding(View root) {
        super(root);
    }
}
