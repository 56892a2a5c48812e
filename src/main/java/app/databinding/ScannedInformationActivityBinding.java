package app.databinding;

import android.view.View;

/** Binding of the layout activity_scanned_information; its screen looks its views up itself. */
public class ScannedInformationActivityBinding extends ActivityScannedInformationBinding {

    public ScannedInformationActivityBinding(View root) {
        super(root);
    }
}
