package app.databinding;

import android.view.View;

/** Binding of the layout favorite_contacts_activity; its screen looks its views up itself. */
public class FavoriteContactsActivityBinding extends LayoutOnlyBinding {

    public FavoriteContactsActivityBinding(View root) {
        super(root);
    }
}
