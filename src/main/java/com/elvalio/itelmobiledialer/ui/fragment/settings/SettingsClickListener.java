/*
 * Handles the two buttons of the voicemail yes/no dialog. Action 0 confirms: it shows progress,
 * hides the switch, sends the voicemail API request with the checked value, then dismisses the
 * dialog. Any other action undoes the switch change quietly and dismisses the dialog.
 */
package com.elvalio.itelmobiledialer.ui.fragment.settings;

import android.app.Dialog;
import android.view.View;

import androidx.camera.camera2.internal.n2_2;

import com.solnetro.base.data.api.roaming.RoamingPackAPI;

import dialogs.YesNoDialog;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;
    public final boolean checked;
    public final YesNoDialog dialog;

    public SettingsClickListener(SettingsFragment fragment, boolean checked, YesNoDialog dialog, int action) {
        this.action = action;
        this.fragment = fragment;
        this.checked = checked;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0: {
                int i = SettingsFragment.DEFAULT_FLAG;
                final boolean checked = this.checked;
                final SettingsFragment settingsFragment = fragment;
                final Dialog dialogYesNo = dialog;
                settingsFragment.binding.voiceMailProgress.setVisibility(View.VISIBLE);
                settingsFragment.binding.voiceMailSwitch.setVisibility(View.INVISIBLE);
                // The request is started with the fragment and the checked value passed to its
                // callback. The dialog is dismissed at once, without waiting for the response.
                RoamingPackAPI.getInstance().callApiForVoiceMail(RoamingPackAPI.EVOiceMailApi.VoiceMailSet, checked, new n2_2(settingsFragment, checked));
                dialogYesNo.dismiss();
                return;
            }
            default: {
                int i = SettingsFragment.DEFAULT_FLAG;
                boolean wasChecked = this.checked;
                final SettingsFragment settingsFragment = fragment;
                final Dialog dialogYesNo = dialog;
                // The listener is removed before setChecked so that flipping the switch back to
                // !wasChecked does not fire roamingListener again. It is reattached right after.
                settingsFragment.binding.voiceMailSwitch.setOnCheckedChangeListener(null);
                settingsFragment.binding.voiceMailSwitch.setChecked(!wasChecked);
                settingsFragment.binding.voiceMailSwitch.setOnCheckedChangeListener(settingsFragment.roamingListener);
                dialogYesNo.dismiss();
                return;
            }
        }
    }
}
