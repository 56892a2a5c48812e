package app.databinding;

import android.view.View;

/** Binding of the layout fragment_voicemail, as the mapper builds it: the voicemail list's binding. */
public class FragmentVoicemailBinding extends databinding.FragmentVoicemailBinding {

    public FragmentVoicemailBinding(View root) {
        super(null, root);
    }
}
