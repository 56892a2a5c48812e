package app.dialer.events;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes;

import timber.log.Timber;

/**
 * Places one call on the service's call executor: mode 0 a video call, any other mode an audio
 * call, through CallStartTask, which also opens the call screen. Without a provider the call waits
 * in DialerService.pendingCalls.
 */
public final class PlaceCallTask implements Runnable {
    public final DialerService service;
    public final String callId;
    public final String number;
    public final CallPaymentTypes paymentType;
    public final int mode;

    public PlaceCallTask(DialerService service, String callId, String number, CallPaymentTypes paymentType, int mode) {
        this.service = service;
        this.callId = callId;
        this.number = number;
        this.paymentType = paymentType;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (DialerService.sipProvider == null) {
            Timber.w("no provider: call to %s waits", number);
            DialerService.pendingCalls.add(this);
            return;
        }
        new CallStartTask(service, callId, number, paymentType, mode).run();
        service.showRunningCallNotification(callId, "outgoing", mode == 0);
    }
}
