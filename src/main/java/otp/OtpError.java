package otp;

/** Why a one-time-code request or check failed; throwable is null when no cause was given. */
public final class OtpError {
    public final Throwable throwable;

    public OtpError(Throwable throwable) {
        this.throwable = throwable;
    }
}
