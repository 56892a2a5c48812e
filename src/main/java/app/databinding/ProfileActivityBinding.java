package app.databinding;

import android.view.View;

/** Binding of the layout activity_profile, as the mapper builds it (see ActivityProfileBinding). */
public class ProfileActivityBinding extends ActivityProfileBinding {

    public ProfileActivityBinding(View root) {
        super(root);
    }
}
