package app.databinding;

import android.view.View;

/** Binding of the layout activity_edit_my_account; its screen looks its views up itself. */
public class EditMyAccountActivityBinding extends LayoutOnlyBinding {

    public EditMyAccountActivityBinding(View root) {
        super(root);
    }
}
