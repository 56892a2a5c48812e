package app.databinding;

import android.view.View;

/** Binding of the layout activity_notification_settings; its screen looks its views up itself. */
public class NotificationSettingsActivityBinding extends LayoutOnlyBinding {

    public NotificationSettingsActivityBinding(View root) {
        super(root);
    }
}
