package app.settings;

import notification.NotificationConfig;

public final class NotificationFlags {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;
    public boolean flagF;
    public boolean flagG;
    public boolean flagH;
    public boolean flagI;
    public boolean flagJ;

    /**
     * Targets are shifted from the field names: flagA goes to flagC, flagD to flagK, and flagI and
     * flagJ to flagT and flagU.
     */
    public final void apply() {
        NotificationConfig.flagC = flagA;
        NotificationConfig.flagD = flagB;
        NotificationConfig.flagE = false;
        NotificationConfig.flagF = flagC;
        NotificationConfig.flagK = flagD;
        NotificationConfig.flagL = flagE;
        NotificationConfig.flagM = flagF;
        NotificationConfig.flagN = flagG;
        NotificationConfig.flagO = false;
        NotificationConfig.flagP = flagH;
        NotificationConfig.flagT = flagI;
        NotificationConfig.flagU = flagJ;
        // Nine targets are always written false: E, G through J, O, and Q through S.
        NotificationConfig.flagQ = false;
        NotificationConfig.flagR = false;
        NotificationConfig.flagS = false;
        NotificationConfig.flagG = false;
        NotificationConfig.flagH = false;
        NotificationConfig.flagI = false;
        NotificationConfig.flagJ = false;
    }
}
