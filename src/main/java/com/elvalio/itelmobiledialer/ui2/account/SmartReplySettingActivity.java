/*
 * Shows the smart reply switch and its end-to-end encryption switch, both set from stored
 * preferences. The encryption row is hidden when its feature is off or smart reply is blocked at
 * runtime. With smart reply off, the encryption row is disabled and dimmed and its preference is
 * forced to false. Listeners are attached only after this setup.
 */
package com.elvalio.itelmobiledialer.ui2.account;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.base.SwitchChangeListener;

import androidx.databinding.DataBindingUtil;
import runtime.RuntimeFlags;
import features.FeatureFlags;
import bindings.SmartReplySettingBinding;
import switches.SmartReplyCheckListener;

public class SmartReplySettingActivity extends BaseActivity {

    public SmartReplySettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_reply_setting);


        TitleBar.setUp(this, getString(R.string.smart_reply), true);


        boolean smartReply = PreferenceDataManager.getSmartReply();
        boolean e2ESmartReply = PreferenceDataManager.getE2ESmartReply();

        binding.switchSmartReply.setChecked(smartReply);
        binding.switcheE2Encryption.setChecked(e2ESmartReply);

        if (!FeatureFlags.e2eSmartReplyEnabled || RuntimeFlags.smartReplyBlocked) {
            binding.smartReplyLayout.setVisibility(View.GONE);

        }

        // Turning smart reply off also writes the encryption preference, so it is stored as false
        // even if it was saved as true.
        if (!smartReply) {
            binding.smartReplyLayout.setEnabled(false);
            binding.switcheE2Encryption.setChecked(false);
            PreferenceDataManager.setE2ESmartReply(false);
            binding.smartReplyLayout.setAlpha(0.4f);
        }


        // Attached after the setChecked calls above, so restoring the initial state does not fire
        // these listeners.
        binding.switchSmartReply.setOnCheckedChangeListener(new SmartReplyCheckListener(this, 5));

        binding.switcheE2Encryption.setOnCheckedChangeListener(new SwitchChangeListener(6));
    }

}
