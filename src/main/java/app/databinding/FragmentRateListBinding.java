package app.databinding;

import android.view.View;

/** Binding of the layout fragment_rate_list; its screen looks its views up itself. */
public class FragmentRateListBinding extends LayoutOnlyBinding {

    public FragmentRateListBinding(View root) {
        super(root);
    }
}
