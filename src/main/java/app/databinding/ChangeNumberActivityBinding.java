package app.databinding;

import android.view.View;

/** Binding of the layout activity_change_number; its screen looks its views up itself. */
public class ChangeNumberActivityBinding extends LayoutOnlyBinding {

    public ChangeNumberActivityBinding(View root) {
        super(root);
    }
}
