package callbacks;

import com.solnetro.base.data.api.voicemail.VoiceMailApi;

import timber.log.Timber;
import voicemail.VoiceMailBinding;

/**
 * Answers of the voicemail API, picked by case number; owner is the view model they go to.
 * Case 5: the current voicemail status for the voicemail screen.
 */
public final class VoiceMailCallback implements VoiceMailApi.VoiceMailCurrentStatusListener {
    public final Object owner;
    public final int caseNo;

    public VoiceMailCallback(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void voiceMailStatus(boolean success, boolean enable, boolean forwardToEmail) {
        switch (caseNo) {
            case 5: {
                VoiceMailBinding viewModel = (VoiceMailBinding) owner;
                Timber.d("voicemail status: success %s, enabled %s, to email %s", success, enable, forwardToEmail);
                // A failed request keeps the status unknown; the screen only learns it was loaded.
                if (success) {
                    viewModel.status.postValue(enable ? VoiceMailBinding.STATUS_ON : VoiceMailBinding.STATUS_OFF);
                    viewModel.forwardToEmail.postValue(forwardToEmail);
                }
                viewModel.statusLoaded.postValue(Boolean.TRUE);
                break;
            }
            default:
                throw new IllegalStateException("VoiceMailCallback: unknown case " + caseNo);
        }
    }
}
