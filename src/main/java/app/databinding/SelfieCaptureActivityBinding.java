package app.databinding;

import android.view.View;

import databinding.ActivitySelfieCaptureBinding;

/** Binding of the layout activity_selfie_capture, as the mapper builds it (see ActivitySelfieCaptureBinding). */
public class SelfieCaptureActivityBinding extends ActivitySelfieCaptureBinding {

    public SelfieCaptureActivityBinding(View root) {
        super(root);
    }
}
