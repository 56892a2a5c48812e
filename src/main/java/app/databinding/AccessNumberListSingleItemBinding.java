package app.databinding;

import android.view.View;

/** Binding of the layout access_number_list_single_item; its screen looks its views up itself. */
public class AccessNumberListSingleItemBinding extends LayoutOnlyBinding {

    public AccessNumberListSingleItemBinding(View root) {
        super(root);
    }
}
