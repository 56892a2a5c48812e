/*
 * Turns each event from the OtpService into a result object on one of three LiveData fields of the
 * shared view model, where the screen's observers pick it up. Request events go to
 * otpRequestResult, and verification events go to otpVerificationResult on success or
 * otpVerifyResult on failure. Because setValue is used, these callbacks must arrive on the main
 * thread.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import otp.OtpCallback;
import otp.OtpError;

/** Puts what the OtpService reports into the view model's results, which the screen observes. */
public final class OtpRequestCallback implements OtpCallback {
    public final SignUpViewModel viewModel;

    public OtpRequestCallback(SignUpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCodeSent(String verificationId) {
        // A null id leaves the earlier verificationId in place, so a later report with no id keeps
        // the previous one.
        if (verificationId != null) {
            viewModel.verificationId = verificationId;
        }
        viewModel.otpRequestResult.setValue(new OtpRequestResult(true, null, null));
    }

    @Override
    public void onCodeDetected(String code) {
        // codeSent false with a code set means the device picked the code up itself.
        viewModel.otpRequestResult.setValue(new OtpRequestResult(false, code, null));
    }

    @Override
    public void onRequestFailed(OtpError error) {
        viewModel.otpRequestResult.setValue(new OtpRequestResult(false, null, error));
    }

    @Override
    public void onVerified(String info) {
        // Success and failure of verifying go to two different LiveData fields, watched by
        // separate observers.
        viewModel.otpVerificationResult.setValue(new OtpVerificationResult(true, info));
    }

    @Override
    public void onVerifyFailed(OtpError error) {
        viewModel.otpVerifyResult.setValue(new OtpVerifyResult(false, error));
    }
}
