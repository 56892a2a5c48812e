package com.elvalio.itelmobiledialer.signalling;

import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;

import app.settings.AccountDefaults;
import app.settings.FeatureFlags;

/**
 * The signalling settings as the app's config gives them (SIPProvider.config). load() reads them
 * again: the config is applied at start-up, so a provider made after that refreshes them.
 */
public final class SignallingConfig {

    /** The transport that carries the signalling (AccountDefaults.getTransportType()). */
    public TransportType transportType;

    /**
     * Whether provisioning requests are sent (ImTaskRunnable case 20). The app's config has no
     * setting that switches them off: its HTTP APIs take their billing URL from the answer, with
     * either signalling transport.
     */
    public boolean provisioningEnabled = true;

    public final Logging logging = new Logging();

    public SignallingConfig() {
        load();
    }

    /** Reads the settings from the app's config. */
    public void load() {
        transportType = AccountDefaults.getTransportType();
        logging.verbose = FeatureFlags.verboseLog;
    }

    /** What the signalling logs. */
    public static final class Logging {
        /** Logs each provisioning request sent (FeatureFlags.verboseLog). */
        public boolean verbose;
    }
}
