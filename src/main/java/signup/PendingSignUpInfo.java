package signup;

/**
 * How the server will give the one-time code by a call, when it does so: the caller number's
 * prefix, the code's length, and where in the caller number the code stands.
 */
public final class PendingSignUpInfo {
    public String otpCallPrefix;
    public int otpLength;
    public int otpIndex;
}
