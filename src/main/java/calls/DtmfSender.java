package calls;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

/** Sends the keypad tones of a call as SIP INFO requests (application/dtmf-relay). */
public final class DtmfSender {
    private final CallSession session;

    public DtmfSender(CallSession session) {
        this.session = session;
    }

    /** Sends one tone (0-9, *, #, A-D) of 160 ms; without a provider nothing is sent. */
    public void sendDtmf(char tone) {
        SIPProvider provider = DialerService.sipProvider;
        if (provider != null) {
            provider.sendInCallRequest(session, "INFO", null, "application/dtmf-relay",
                    "Signal=" + tone + "\r\nDuration=160\r\n");
        }
    }
}
