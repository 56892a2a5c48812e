package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import otp.OtpError;

/**
 * The outcome of asking for a one-time code: codeSent when it is on its way, code when the device
 * read it itself, error when it could not be sent.
 */
public final class OtpRequestResult {
    public final boolean codeSent;
    public final String code;
    public final OtpError error;

    public OtpRequestResult(boolean codeSent, String code, OtpError error) {
        this.codeSent = codeSent;
        this.code = code;
        this.error = error;
    }
}
