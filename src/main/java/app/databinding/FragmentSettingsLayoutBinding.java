package app.databinding;

import android.view.View;

import databinding.SettingsFragmentBinding;

/** Binding of the layout fragment_settings_layout, as the mapper builds it: the settings fragment's binding. */
public class FragmentSettingsLayoutBinding extends SettingsFragmentBinding {

    public FragmentSettingsLayoutBinding(View root) {
        super(null, root);
    }
}
