package app.databinding;

import android.view.View;

/** Binding of the layout fragment_forwarding_number_settings; its screen looks its views up itself. */
public class FragmentForwardingNumberSettingsBinding extends LayoutOnlyBinding {

    public FragmentForwardingNumberSettingsBinding(View root) {
        super(root);
    }
}
