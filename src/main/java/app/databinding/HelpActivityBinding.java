package app.databinding;

import android.view.View;

/** Binding of the layout activity_help; its screen looks its views up itself. */
public class HelpActivityBinding extends LayoutOnlyBinding {

    public HelpActivityBinding(View root) {
        super(root);
    }
}
