/*
 * Sends one SIP presence or registration message through the shared SIP provider, chosen by the
 * mode given at construction. Mode 0 sends presence, mode 1 registers with 60 and any other mode
 * sends a register with 0. Each does nothing while DialerService has no SIP provider.
 */
package app.dialer.events;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

public final class PresenceRefreshTask implements Runnable {
    public final int mode;

    public PresenceRefreshTask(DialerCommandReceiver owner, int mode) {
        this.mode = mode;
        // The owner is stored but not read by run().
        this.owner = owner;
    }
    public final DialerCommandReceiver owner;

    @Override
    public final void run() {
                switch (this.mode) {
                    // Refresh presence
                    case 0: {
                        if (DialerService.sipProvider != null) {
                            // When the dialer is not running, presence goes out as Invisible
                            // instead of the stored status; the stored note is sent either way.
                            if (PreferenceDataManager.isDialerRunning()) {
                                DialerService.sipProvider.sendPresence(PresenceState.getState(PreferenceDataManager.getPresenceStatus()), PreferenceDataManager.getPresenceNote());
                            } else {
                                DialerService.sipProvider.sendPresence(PresenceState.Invisible, PreferenceDataManager.getPresenceNote());
                            }
                        }
                        return;
                    }
                    // Register
                    case 1: {
                        // The static provider is copied to a local once, so the null check and the
                        // call use the same object even if the static field changes in between.
                        SIPProvider provider = DialerService.sipProvider;
                        if (provider != null) {
                            provider.sendRegister(60);
                        }
                        return;
                    }
                    // Unregister
                    default: {
                        SIPProvider provider = DialerService.sipProvider;
                        if (provider != null) {
                            provider.sendRegister(0);
                        }
                        return;
                    }
                }

    }
}
