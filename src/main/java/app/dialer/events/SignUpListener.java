package app.dialer.events;

import com.elvalio.itelmobiledialer.service.DialerService;

import timber.log.Timber;

/**
 * Passes the sign-up results that the sign-up packet handler reports on to the sign-up screens, as
 * broadcasts of the service (DialerService.sendSignUpBroadcast).
 */
public final class SignUpListener {

    public final DialerService service;

    public SignUpListener(DialerService service) {
        this.service = service;
    }

    /** The server refused the request; the message is its error description, or empty. */
    public void onSignUpError(String message) {
        Timber.i("onSignUpError %s", message);
        service.sendSignUpBroadcast("signup_error", message);
    }

    /** The one-time code was sent; another may be asked for after the given seconds. */
    public void onOtpRequestTimeReceived(int seconds) {
        Timber.i("onOtpRequestTimeReceived %d", seconds);
        service.sendSignUpBroadcast("otp_request_time", String.valueOf(seconds));
    }

    /** The code was accepted and the account's credentials are stored. */
    public void onSignUpSuccess() {
        Timber.i("onSignUpSuccess");
        service.sendSignUpBroadcast("requesttype", "signup_success");
    }
}
