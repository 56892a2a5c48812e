package app.databinding;

import android.view.View;

/** Binding of the layout caller_id_list_single_item; its screen looks its views up itself. */
public class CallerIdListSingleItemBinding extends LayoutOnlyBinding {

    public CallerIdListSingleItemBinding(View root) {
        super(root);
    }
}
