/*
 * Receives the outcome of a voicemail delete request and reports it on the view model's
 * error-response LiveData, posting true after success and false after failure. On success it first
 * queues a background task for the sender on the shared executor.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail;

import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessagingRunnable;

public final class VoiceMailDeleteListener implements VoiceMailApi.VoicemailApiListener {
    public final VoiceMailViewModel viewModel;
    public final String sender;

    public VoiceMailDeleteListener(VoiceMailViewModel voiceMailViewModel, String sender) {

        this.viewModel = voiceMailViewModel;
        this.sender = sender;
    }

    @Override
    public final void onFailed(String response) {
        // postValue can be called from any thread, and the fragment shows a failure toast when it
        // observes false.
        this.viewModel.getVoiceMailErrorResponse().postValue(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(String response) {
        Executor.ex(new MessagingRunnable(this.sender, 3));
        // The fragment reacts to true by fetching the voicemail list again.
        this.viewModel.getVoiceMailErrorResponse().postValue(Boolean.TRUE);
    }
}
