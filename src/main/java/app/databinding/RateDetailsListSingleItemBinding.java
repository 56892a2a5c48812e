package app.databinding;

import android.view.View;

/** Binding of the layout rate_details_list_single_item; its screen looks its views up itself. */
public class RateDetailsListSingleItemBinding extends LayoutOnlyBinding {

    public RateDetailsListSingleItemBinding(View root) {
        super(root);
    }
}
