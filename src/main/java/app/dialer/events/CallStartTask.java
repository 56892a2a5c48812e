/*
 * Starts an outgoing call over the static SIP provider: video when QUICK is 0, audio for any other
 * value. Each branch runs the same three steps in order. It posts a callback with code 0 on the
 * service handler, asks the provider to start the call with the content wrapped as a ByteArray,
 * then hands a callback with code 1 to Gui.get().run. The callbacks read this task's public final
 * fields, so those stay fixed after construction.
 */
package app.dialer.events;

import com.solnetro.base.data.db.Gui;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes;
import com.solnetro.utils.bytearray.ByteArray;

public final class CallStartTask implements Runnable {
    public final DialerService service;
    public final String destination;
    public final String content;
    public final CallPaymentTypes paymentType;

    /**
     * QUICK selects the media type; only 0 gives video.
     */
    public CallStartTask(DialerService service, String destination, String content, CallPaymentTypes paymentType, int QUICK) {
        this.QUICK = QUICK;
        this.service = service;
        this.destination = destination;
        this.content = content;
        this.paymentType = paymentType;
    }

    public final int QUICK;

    @Override
    public final void run() {
        switch (QUICK) {
            case 0: {
                service.serviceHandler.post(
                        new VideoCallStartCallback(this, 0));

                SIPProvider sipProvider = DialerService.sipProvider;
                // If no SIP provider exists the call request is skipped, but the code-1 callback
                // is still run afterwards.
                if(sipProvider != null) {
                    sipProvider.startOutgoingCall(
                            destination,
                            new ByteArray(content),
                            paymentType,
                            CallTypes.CALLTYPE_VIDEO,
                            false);
                }

                Gui.get().run(
                        new VideoCallStartCallback(this, 1));
                return;
            }

            default: {
                service.serviceHandler.post(
                        new CallStartCallback(this, 0));

                SIPProvider sipProvider = DialerService.sipProvider;
                if (sipProvider != null) {
                    sipProvider.startOutgoingCall(
                            destination,
                            new ByteArray(content),
                            paymentType,
                            CallTypes.CALLTYPE_AUDIO,
                            false);
                }

                Gui.get().run(
                        new CallStartCallback(this, 1));
                return;
            }

        }

    }

}
