/*
 * Finishes an audio call start for its parent CallStartTask. QUICK 0 refreshes the service's
 * location. Any other value opens the service's call screen, marked outgoing, with the parent's
 * destination, content and payment flag.
 */
package app.dialer.events;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes;

public final class CallStartCallback implements Runnable {
    public final CallStartTask parent;

    public CallStartCallback(CallStartTask parent, int QUICK) {
        this.QUICK = QUICK;
        this.parent = parent;
    }

    public final int QUICK;

    @Override
    public final void run() {

        switch (QUICK) {
            case 0:
                parent.service.updateMyLocation();
                return;

            default:
                CallStartTask task = parent;
                DialerService service = task.service;
                CallPaymentTypes paymentType = parent.paymentType;
                // Only PAID_CALL counts as paid; any other payment type, including null, passes
                // false.
                boolean isPaidCall = paymentType == CallPaymentTypes.PAID_CALL;
                service.startIncomingCallActivity("outgoing", parent.content, parent.destination, isPaidCall);
                return;

        }




    }

}
