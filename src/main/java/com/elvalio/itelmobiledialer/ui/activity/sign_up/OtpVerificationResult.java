package com.elvalio.itelmobiledialer.ui.activity.sign_up;

/** The number's verification as a whole: success once the account exists; info about it. */
public final class OtpVerificationResult {
    public final boolean success;
    public final String info;

    public OtpVerificationResult(boolean success, String info) {
        this.success = success;
        this.info = info;
    }

    @Override
    public String toString() {
        return "OtpVerificationResult(success=" + success + ", info=" + info + ")";
    }
}
