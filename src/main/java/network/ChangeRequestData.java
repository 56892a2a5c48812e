package network;

/**
 * What a verified number change sends to the server: the one-time code (or the verifier's token)
 * and the new number as the verifier formatted it.
 */
public final class ChangeRequestData {
    public final String otp;
    public final String formattedNumber;

    public ChangeRequestData(String otp, String formattedNumber) {
        this.otp = otp;
        this.formattedNumber = formattedNumber;
    }
}
