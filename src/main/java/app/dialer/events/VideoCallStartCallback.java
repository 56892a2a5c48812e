package app.dialer.events;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes;

/**
 * CallStartCallback's counterpart for a video call (CallStartTask's QUICK 0): 0 updates the service
 * location, any other value opens the call screen in "outgoing" mode for the parent's call.
 */
public final class VideoCallStartCallback implements Runnable {
    public final CallStartTask parent;
    public final int QUICK;

    public VideoCallStartCallback(CallStartTask parent, int QUICK) {
        this.QUICK = QUICK;
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (QUICK == 0) {
            parent.service.updateMyLocation();
        } else {
            parent.service.startIncomingCallActivity("outgoing", parent.content, parent.destination,
                    parent.paymentType == CallPaymentTypes.PAID_CALL);
        }
    }
}
