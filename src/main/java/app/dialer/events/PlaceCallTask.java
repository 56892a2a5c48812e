/*
 * Starts one outgoing call when run. It reads the static DialerService.sipProvider: with no
 * provider, the task stores itself in DialerService.pendingCalls and stops; otherwise it starts
 * the call through the provider, then shows the running-call notification through the service.
 */
package app.dialer.events;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes;
import com.solnetro.utils.bytearray.ByteArray;

import timber.log.Timber;

/**
 * Places one call on the service's call executor: mode 0 a video call, any other mode an audio
 * call. Without a provider the call waits in DialerService.pendingCalls.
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
            // The task itself is queued with all its fields, so running it again later retries the
            // same call.
            DialerService.pendingCalls.add(this);
            return;
        }
        boolean video = mode == 0;
        DialerService.sipProvider.startOutgoingCall(callId, new ByteArray(number), paymentType,
                video ? CallTypes.CALLTYPE_VIDEO : CallTypes.CALLTYPE_AUDIO, false);
        // The notification comes after startOutgoingCall and uses the same video flag; for
        // example, mode 0 gives a video call and a video notification.
        service.showRunningCallNotification(callId, "outgoing", video);
    }
}
