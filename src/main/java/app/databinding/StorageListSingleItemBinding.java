package app.databinding;

import android.view.View;

/** Binding of the layout storage_list_single_item; its screen looks its views up itself. */
public class StorageListSingleItemBinding extends LayoutOnlyBinding {

    public StorageListSingleItemBinding(View root) {
        super(root);
    }
}
