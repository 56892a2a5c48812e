package app.databinding;

import android.view.View;

/** Binding of the layout activity_profile_info_update_with_nid, as the mapper builds it: ProfileInfoUpdateWithNidActivity's binding. */
public class ProfileInfoUpdateWithNidActivityBinding extends tp.ActivityProfileInfoUpdateWithNidBinding {

    public ProfileInfoUpdateWithNidActivityBinding(View root) {
        super(root);
    }
}
