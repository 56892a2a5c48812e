package app.databinding;

import android.view.View;

/** Binding of the layout activity_scan_nid; its screen looks its views up itself. */
public class ScanNidActivityBinding extends LayoutOnlyBinding {

    public ScanNidActivityBinding(View root) {
        super(root);
    }
}
