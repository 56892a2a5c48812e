package app.dialer.events;

import com.elvalio.itelmobiledialer.service.DialerService;

/** Shows the server's welcome message after a sign-up, through its service. */
public final class WelcomeMessageListener {

    public final DialerService service;

    public WelcomeMessageListener(DialerService service) {
        this.service = service;
    }
}
