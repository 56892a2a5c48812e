package app.databinding;

import android.view.View;

/** Binding of the layout activity_selfie_capture; its screen looks its views up itself. */
public class SelfieCaptureActivityBinding extends LayoutOnlyBinding {

    public SelfieCaptureActivityBinding(View root) {
        super(root);
    }
}
