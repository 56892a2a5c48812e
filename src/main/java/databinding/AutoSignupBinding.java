package databinding;

import app.databinding.LayoutOnlyBinding;

import android.view.View;

/** Binding of the layout activity_auto_signup; its screen looks its views up itself. */
public class AutoSignupBinding extends LayoutOnlyBinding {

    public AutoSignupBinding(View root) {
        super(root);
    }
}
