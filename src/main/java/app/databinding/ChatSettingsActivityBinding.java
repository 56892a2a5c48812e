package app.databinding;

import android.view.View;

/** Binding of the layout activity_chat_settings; its screen looks its views up itself. */
public class ChatSettingsActivityBinding extends LayoutOnlyBinding {

    public ChatSettingsActivityBinding(View root) {
        super(root);
    }
}
