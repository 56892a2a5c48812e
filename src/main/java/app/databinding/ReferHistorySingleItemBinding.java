package app.databinding;

import android.view.View;

/** Binding of the layout refer_history_single_item; its screen looks its views up itself. */
public class ReferHistorySingleItemBinding extends LayoutOnlyBinding {

    public ReferHistorySingleItemBinding(View root) {
        super(root);
    }
}
