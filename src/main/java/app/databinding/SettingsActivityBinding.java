package app.databinding;

import android.view.View;

/** Binding of the layout activity_settings; its screen looks its views up itself. */
public class SettingsActivityBinding extends LayoutOnlyBinding {

    public SettingsActivityBinding(View root) {
        super(root);
    }
}
