package app.databinding;

import android.view.View;

import databinding.ActivityProfileInfoUpdateBinding;

/** Binding of the layout activity_profile_info_update, as the mapper builds it: the profile step's binding. */
public class ProfileInfoUpdateActivityBinding extends ActivityProfileInfoUpdateBinding {

    public ProfileInfoUpdateActivityBinding(View root) {
        super(null, root);
    }
}
