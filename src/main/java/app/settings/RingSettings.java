package app.settings;

import features.RingConfig;

public final class RingSettings {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;

    /**
     * flagE goes to RingConfig.flagH. RingConfig.flagE, flagF and flagG are always written false.
     */
    public final void apply() {
        RingConfig.flagA = flagA;
        RingConfig.flagB = flagB;
        RingConfig.flagC = flagC;
        RingConfig.flagD = flagD;
        RingConfig.flagE = false;
        RingConfig.flagG = false;
        RingConfig.flagH = flagE;
        RingConfig.flagF = false;
    }
}
