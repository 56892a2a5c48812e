package app.databinding;

import android.view.View;

/** Binding of the layout activity_call_recording_settings; its screen looks its views up itself. */
public class CallRecordingSettingsActivityBinding extends LayoutOnlyBinding {

    public CallRecordingSettingsActivityBinding(View root) {
        super(root);
    }
}
