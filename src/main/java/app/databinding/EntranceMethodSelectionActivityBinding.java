package app.databinding;

import android.view.View;

/** Binding of the layout activity_entrance_method_selection; its screen looks its views up itself. */
public class EntranceMethodSelectionActivityBinding extends LayoutOnlyBinding {

    public EntranceMethodSelectionActivityBinding(View root) {
        super(root);
    }
}
