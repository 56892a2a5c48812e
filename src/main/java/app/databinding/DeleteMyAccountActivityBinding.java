package app.databinding;

import android.view.View;

/** Binding of the layout activity_delete_my_account; its screen looks its views up itself. */
public class DeleteMyAccountActivityBinding extends LayoutOnlyBinding {

    public DeleteMyAccountActivityBinding(View root) {
        super(root);
    }
}
