package app.databinding;

import android.view.View;

import bindings.SmartReplySettingBinding;

/** Binding of the layout activity_smart_reply_setting, as the mapper builds it: the smart reply settings' views. */
public class SmartReplySettingActivityBinding extends SmartReplySettingBinding {

    public SmartReplySettingActivityBinding(View root) {
        super(root);
    }
}
