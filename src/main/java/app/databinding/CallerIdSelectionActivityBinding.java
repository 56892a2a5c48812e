package app.databinding;

import android.view.View;

/** Binding of the layout activity_callerid_selection, as the mapper builds it (see ActivityCallerIdSelectionBinding). */
public class CallerIdSelectionActivityBinding extends ActivityCallerIdSelectionBinding {

    public CallerIdSelectionActivityBinding(View root) {
        super(root);
    }
}
