package otp;

/** Sends a one-time code to a phone number and checks the code that the user enters. */
public interface OtpService {
    /** Asks for a code for the number (country code with "+", national number). */
    void requestCode(String countryCode, String number, OtpCallback callback);

    /** Checks the code entered for the number. */
    void verifyCode(String countryCode, String number, String code, OtpCallback callback);

    /** Drops the attempt in progress: nothing more is reported for it. */
    void cancel();
}
