package switches;

import android.widget.CompoundButton;

import com.elvalio.itelmobiledialer.ui2.account.SmartReplySettingActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * The smart reply switch of the smart reply settings (mode 5): stores the choice; the end-to-end
 * row, which depends on it, is enabled with it, and switched off and cleared without it.
 */
public class SmartReplyCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final SmartReplySettingActivity activity;
    private final int mode;

    public SmartReplyCheckListener(SmartReplySettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mode != 5) {
            return;
        }
        PreferenceDataManager.setSmartReply(isChecked);
        activity.binding.smartReplyLayout.setEnabled(isChecked);
        activity.binding.smartReplyLayout.setAlpha(isChecked ? 1f : 0.4f);
        if (!isChecked) {
            activity.binding.switcheE2Encryption.setChecked(false);
            PreferenceDataManager.setE2ESmartReply(false);
        }
    }
}
