package otp;

/** What an OtpService reports, on the main thread. */
public interface OtpCallback {
    /** The code is on its way to the user; verificationId names the attempt, when the verifier gives one. */
    void onCodeSent(String verificationId);

    /** The code reached the device and was read from it, so the user need not type it. */
    void onCodeDetected(String code);

    /** The code could not be sent. */
    void onRequestFailed(OtpError error);

    /** The code was accepted; info is what the verifier says about the account. */
    void onVerified(String info);

    /** The code was refused or could not be checked. */
    void onVerifyFailed(OtpError error);
}
