package app.databinding;

import android.view.View;

/** Binding of the layout activity_smart_reply_setting; its screen looks its views up itself. */
public class SmartReplySettingActivityBinding extends LayoutOnlyBinding {

    public SmartReplySettingActivityBinding(View root) {
        super(root);
    }
}
