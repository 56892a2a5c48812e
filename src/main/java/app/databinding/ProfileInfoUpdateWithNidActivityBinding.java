package app.databinding;

import android.view.View;

/** Binding of the layout activity_profile_info_update_with_nid; its screen looks its views up itself. */
public class ProfileInfoUpdateWithNidActivityBinding extends LayoutOnlyBinding {

    public ProfileInfoUpdateWithNidActivityBinding(View root) {
        super(root);
    }
}
