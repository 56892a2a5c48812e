package app.settings;

import features.SessionConfig;

public final class TimingSettings {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public long sessionTimeoutMillis;

    /**
     * sessionTimeoutMillis is copied as is, and it is 0 on a fresh instance. flagD and flagE are
     * always written false.
     */
    public final void apply() {
        SessionConfig.flagA = flagA;
        SessionConfig.flagB = flagB;
        SessionConfig.sessionTimeoutMillis = sessionTimeoutMillis;
        SessionConfig.flagD = false;

        SessionConfig.flagC = flagC;
        SessionConfig.flagE = false;
    }
}
