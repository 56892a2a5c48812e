package app.dialer.events;

import android.app.NotificationManager;
import android.content.Context;

import com.elvalio.itelmobiledialer.service.DialerService;

/**
 * Ends one call on a thread of its own (BYE, CANCEL or a decline, as the call stands) and takes
 * its ongoing-call notification away. mode is kept for the callers; every mode ends the call.
 */
public final class EndCallThread extends Thread {
    public final DialerService service;
    public final String callId;
    public final int mode;

    public EndCallThread(DialerService service, String callId, int mode) {
        super("end-call");
        this.service = service;
        this.callId = callId;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (DialerService.sipProvider != null) {
            DialerService.sipProvider.endCall(callId);
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && callId != null) {
            manager.cancel(callId.hashCode());
        }
    }
}
