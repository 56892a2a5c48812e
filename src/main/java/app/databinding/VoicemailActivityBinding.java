package app.databinding;

import android.view.View;

import databinding.VoiceMailBindingImpl;

/** Binding of the layout activity_voicemail, as the mapper builds it: the voicemail screen's binding. */
public class VoicemailActivityBinding extends VoiceMailBindingImpl {

    public VoicemailActivityBinding(View root) {
        super(null, root);
    }
}
