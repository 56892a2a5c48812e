package app.databinding;

import android.view.View;

/** Binding of the layout activity_profile; its screen looks its views up itself. */
public class ProfileActivityBinding extends LayoutOnlyBinding {

    public ProfileActivityBinding(View root) {
        super(root);
    }
}
