package sk;

import com.solnetro.base.data.api.referral.ReferralAPI;
import com.elvalio.itelmobiledialer.ui.activity.referral.ReferralViewModel;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Ends the confirmation of a shared invitation. Mode 1 (the referral screen): the loading state
 * ends either way; the report is reloaded when the share screen returns.
 */
public final class ReferralInviteConfirmListener implements ReferralAPI.ReferralResponseListener {
    public final ReferralViewModel viewModel;
    public final int mode;

    public ReferralInviteConfirmListener(ReferralViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public void onResponse(JSONObject response) {
        Timber.d("invite confirmed (mode %d)", mode);
        viewModel.isLoading().postValue(false);
    }

    @Override
    public void onError(String error) {
        Timber.w("invite confirmation failed (mode %d): %s", mode, error);
        viewModel.isLoading().postValue(false);
    }
}
