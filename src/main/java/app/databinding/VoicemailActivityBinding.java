package app.databinding;

import android.view.View;

/** Binding of the layout activity_voicemail; its screen looks its views up itself. */
public class VoicemailActivityBinding extends LayoutOnlyBinding {

    public VoicemailActivityBinding(View root) {
        super(root);
    }
}
