package app.databinding;

import android.view.View;

/** Binding of the layout directory_search_activity; its screen looks its views up itself. */
public class DirectorySearchActivityBinding extends LayoutOnlyBinding {

    public DirectorySearchActivityBinding(View root) {
        super(root);
    }
}
