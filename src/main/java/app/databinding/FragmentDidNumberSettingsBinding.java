package app.databinding;

import android.view.View;

/** Binding of the layout fragment_did_number_settings; its screen looks its views up itself. */
public class FragmentDidNumberSettingsBinding extends LayoutOnlyBinding {

    public FragmentDidNumberSettingsBinding(View root) {
        super(root);
    }
}
