package com.elvalio.itelmobiledialer.base;

import android.widget.CompoundButton;

import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * "Don't ask again" boxes of the update dialogs, picked by kind. 2 is the mandatory update dialog
 * of sign-up: a checked box stores that new versions are not to be offered ("shownewversion" false).
 */
public final class DontAskAgainListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public DontAskAgainListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 2) {
            PreferenceDataManager.quickPut("shownewversion", !isChecked);
        }
    }
}
