package app.databinding;

import android.view.View;

/** Binding of the layout activity_profile_info_update; its screen looks its views up itself. */
public class ProfileInfoUpdateActivityBinding extends LayoutOnlyBinding {

    public ProfileInfoUpdateActivityBinding(View root) {
        super(root);
    }
}
