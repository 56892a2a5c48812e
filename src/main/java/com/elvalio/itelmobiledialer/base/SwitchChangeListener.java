package com.elvalio.itelmobiledialer.base;

import android.widget.CompoundButton;

import com.solnetro.base.data.preference.PreferenceDataManager;

/** A settings switch that stores its state: mode 6 is smart reply in end-to-end encrypted chats. */
public class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final int mode;

    public SwitchChangeListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mode == 6) {
            PreferenceDataManager.setE2ESmartReply(isChecked);
        }
    }
}
