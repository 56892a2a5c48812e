package app.databinding;

import android.view.View;

/** Binding of the layout activity_callerid_selection; its screen looks its views up itself. */
public class CallerIdSelectionActivityBinding extends LayoutOnlyBinding {

    public CallerIdSelectionActivityBinding(View root) {
        super(root);
    }
}
