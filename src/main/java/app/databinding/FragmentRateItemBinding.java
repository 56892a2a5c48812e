package app.databinding;

import android.view.View;

/** Binding of the layout fragment_rate_item; its screen looks its views up itself. */
public class FragmentRateItemBinding extends LayoutOnlyBinding {

    public FragmentRateItemBinding(View root) {
        super(root);
    }
}
