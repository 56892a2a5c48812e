package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import com.solnetro.base.data.api.voicemail.VoiceMailApi;

import app.settings.AppFlags;

/**
 * The voicemail answers of the call forwarding screen; kind picks the request:
 * 0 the current status (getCurrentVoiceMailStatus), 1 voicemail set to take the calls that can't
 * reach the user (setVoiceMailUnreachable), 2 voicemail turned off (disableVoiceMail). Answers may
 * come on a background thread, so the view model is posted to.
 */
public final class VoiceMailStatusCallback implements VoiceMailApi.VoiceMailCurrentStatusListener, VoiceMailApi.VoiceMailSetRequestListener {
    public final CallForwardingViewModel viewModel;
    public final int kind;

    public VoiceMailStatusCallback(CallForwardingViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void voiceMailStatus(boolean success, boolean enable, boolean forwardToEmail) {
        viewModel.voiceMailLoading.postValue(Boolean.FALSE);
        // A failed query leaves the switch as the stored preference showed it.
        if (success) {
            viewModel.voiceMailEnabled.postValue(AppFlags.voicemailOn && enable);
        }
    }

    @Override
    public void onResponse(boolean success) {
        viewModel.voiceMailLoading.postValue(Boolean.FALSE);
        switch (kind) {
            case 1:
                viewModel.voiceMailEnabled.postValue(success);
                viewModel.progressVisible.postValue(Boolean.FALSE);
                return;
            case 2:
                viewModel.statusChangeResult.postValue(success);
                return;
            default:
                return;
        }
    }
}
