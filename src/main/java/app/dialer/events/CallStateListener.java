/*
 * Reacts to the phone's regular (GSM) call state and keeps the SIP side consistent with it. Every
 * change updates the service's gsmCallActive flag. When a regular call goes off-hook, any video
 * conference is exited and an established SIP call is put on hold, while a SIP call still ringing
 * in is ended. When the phone returns to idle, established SIP calls are taken off hold.
 */
package app.dialer.events;

import android.telephony.PhoneStateListener;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;

import timber.log.Timber;

public final class CallStateListener extends PhoneStateListener {
    public final DialerService service;

    public CallStateListener(DialerService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        Timber.i(state + " " + incomingNumber);
        // Android reports 0 for idle, 1 for ringing and 2 for off-hook, so ringing also counts as
        // an active GSM call here.
        if (state == 0) {
            DialerService.gsmCallActive = false;
        } else {
            DialerService.gsmCallActive = true;
        }

        if (state == 2) {
            this.service.sendVideoConferenceExit();
        }

        // Hold flag 1 goes to every SIP call only when one is established (200 OK); heldForGsmCall
        // records that the hold came from the GSM call so it can be undone on idle.
        if (state == 2 && DialerService.sipProvider != null && SIPProvider.callState == CallState._200_OK) {
            SIPProvider.heldForGsmCall = true;
            DialerService.sendHoldFlagToAllCalls(this.service, 1);
        } else if (state == 0 && DialerService.sipProvider != null && SIPProvider.callState == CallState._200_OK) {
            SIPProvider.heldForGsmCall = false;
            DialerService.sendHoldFlagToAllCalls(this.service, 0);
        } else if (state == 2 && DialerService.sipProvider != null && SIPProvider.callState == CallState.INCOMING) {
            SIPProvider.heldForGsmCall = false;
            this.service.endCall();
        }

    }
}
