package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import otp.OtpError;

/** The outcome of checking the entered code with the verifier; error says why it failed. */
public final class OtpVerifyResult {
    public final boolean success;
    public final OtpError error;

    public OtpVerifyResult(boolean success, OtpError error) {
        this.success = success;
        this.error = error;
    }

    @Override
    public String toString() {
        return "OtpVerifyResult(success=" + success + ", error=" + (error == null ? null : error.throwable) + ")";
    }
}
