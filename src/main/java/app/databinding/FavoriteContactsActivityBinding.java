package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.nurutalk.app.R;

/** Binding of the layout favorite_contacts_activity; its screen looks its other views up itself. */
public class FavoriteContactsActivityBinding extends LayoutOnlyBinding {
    public final Toolbar toolbar;

    public FavoriteContactsActivityBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
    }
}
