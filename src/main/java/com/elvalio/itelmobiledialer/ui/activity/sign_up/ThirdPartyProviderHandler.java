package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import com.elvalio.itelmobiledialer.types.SignUpType;

/**
 * When the phone verifier of a third party (Huawei) refuses because its provider is disabled, the
 * code is asked for again from the app's own server, by SMS.
 */
public final class ThirdPartyProviderHandler {
    public final SignUpActivity activity;

    public ThirdPartyProviderHandler(SignUpActivity activity) {
        this.activity = activity;
    }

    public void onThirdProviderDisabled() {
        SignUpViewModel viewModel = activity.viewModel;
        if (viewModel.service != null) {
            viewModel.service.cancel();
        }
        SignUpType type = SignUpType.ITEL_OTP_IN_MESSAGE___NUMBER;
        viewModel.signUpType = type;
        viewModel.lastSignUpType = type;
        viewModel.service = SignUpViewModel.create(type, activity);
        activity.requestOtp();
    }
}
