/*
 * Finds the smart reply switch, its surrounding layout and the end-to-end encryption switch by id
 * under the given root, once, at construction.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/** The views of the smart reply settings' layout activity_smart_reply_setting, by id. */
public class SmartReplySettingBinding extends LayoutOnlyBinding {
    public final SwitchCompat switchSmartReply;
    public final View smartReplyLayout;
    public final SwitchCompat switcheE2Encryption;

    /**
     * Any id missing from the inflated layout leaves its field null.
     */
    public SmartReplySettingBinding(View root) {
        super(root);
        switchSmartReply = root.findViewById(R.id.switchSmartReply);
        smartReplyLayout = root.findViewById(R.id.smartReplyLayout);
        switcheE2Encryption = root.findViewById(R.id.switcheE2Encryption);
    }
}
