package app.databinding;

import android.view.View;

/** Binding of the layout activity_didinfo; its screen looks its views up itself. */
public class DidInfoActivityBinding extends LayoutOnlyBinding {

    public DidInfoActivityBinding(View root) {
        super(root);
    }
}
