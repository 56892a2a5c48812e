package com.elvalio.itelmobiledialer.ui.activity.sign_up;

/**
 * Restarts the code page of a sign-up screen for a new code: TaskDispatcher (task 22) clears the
 * code typed and marks the countdown to Resend as not ended, on this view model.
 */
public class SignUpOtpHandler {
    public final SignUpViewModel viewModel;

    public SignUpOtpHandler(SignUpViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
