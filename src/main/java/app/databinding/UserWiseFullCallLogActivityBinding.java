package app.databinding;

import android.view.View;

/** Binding of the layout activity_user_wise_full_call_log; its screen looks its views up itself. */
public class UserWiseFullCallLogActivityBinding extends LayoutOnlyBinding {

    public UserWiseFullCallLogActivityBinding(View root) {
        super(root);
    }
}
