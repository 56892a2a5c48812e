package app.databinding;

import android.view.View;

/** Binding of the layout activity_nid_capture_x; its screen looks its views up itself. */
public class NidCaptureActivityBinding extends LayoutOnlyBinding {

    public NidCaptureActivityBinding(View root) {
        super(root);
    }
}
