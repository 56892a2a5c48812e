package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import app.util3.AppUtils;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;

/**
 * The click handler of the sign-up binding: the activity and view model its clicks act on. As a
 * SignUpOtpHandler it also restarts the code page for a new code (TaskDispatcher task 22).
 */
public final class SignUpPresenter extends SignUpOtpHandler {
    public final SignUpActivity activity;

    public SignUpPresenter(SignUpActivity activity, SignUpViewModel viewModel) {
        super(viewModel);
        this.activity = activity;
    }

    /**
     * Next on the number page: the terms must be accepted and the device online; then the number
     * entered is sent and a code asked for.
     */
    public void onPrimaryClick() {
        if (viewModel.isTermsRequired() && !Boolean.TRUE.equals(viewModel.termsAccepted.getValue())) {
            activity.alert(activity.getString(R.string.accept_terms_dialog_content));
        } else if (!Util.hasConnection(activity)) {
            AppUtils.showNoInternetAlert(activity);
        } else {
            activity.sendOtp();
        }
    }
}
