package app.databinding;

import android.view.View;

/** Binding of the layout activity_out_call_pacage; its screen looks its views up itself. */
public class OutCallPackageActivityBinding extends LayoutOnlyBinding {

    public OutCallPackageActivityBinding(View root) {
        super(root);
    }
}
