package app.databinding;

import android.view.View;

/** Binding of the layout fragment_voicemail_setting; its screen looks its views up itself. */
public class FragmentVoicemailSettingBinding extends LayoutOnlyBinding {

    public FragmentVoicemailSettingBinding(View root) {
        super(root);
    }
}
