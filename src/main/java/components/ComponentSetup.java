package components;

import android.content.Context;
import android.content.Intent;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import timber.log.Timber;

/** Starts the app's long-running parts once an account is ready: the dialer service. */
public final class ComponentSetup {

    private ComponentSetup() {
    }

    /** Starts the dialer service unless it runs already; a refused start is logged. */
    public static void setup(Context context) {
        if (SIPProvider.serviceRunning) {
            return;
        }
        try {
            context.startService(new Intent(context, DialerService.class));
        } catch (IllegalStateException e) {
            Timber.e(e, "dialer service not started");
        }
    }
}
