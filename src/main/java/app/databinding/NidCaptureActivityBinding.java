package app.databinding;

import android.view.View;

import databinding.NidCaptureBinding;

/** Binding of the layout activity_nid_capture_x, as the mapper builds it (see NidCaptureBinding). */
public class NidCaptureActivityBinding extends NidCaptureBinding {

    public NidCaptureActivityBinding(View root) {
        super(root);
    }
}
