package app.databinding;

import android.view.View;

/** Binding of the layout activity_auto_signup; its screen looks its views up itself. */
public class AutoSignupActivityBinding extends LayoutOnlyBinding {

    public AutoSignupActivityBinding(View root) {
        super(root);
    }
}
