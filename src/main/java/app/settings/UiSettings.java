package app.settings;

import ui.UiConfig;

public final class UiSettings {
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
     * Fields map to targets by position, not by name. uiFlagL and uiFlagL2 are separate targets.
     */
    public final void apply() {
        UiConfig.uiFlagK = flagA;
        UiConfig.uiFlagL = flagB;
        UiConfig.uiFlagM = flagC;
        UiConfig.uiFlagQ = flagF;
        UiConfig.uiFlagP = flagG;
        // uiFlagA, B, C, H, I, L2 and T through Y are always written false.
        UiConfig.uiFlagC = false;

        UiConfig.uiFlagH = false;
        UiConfig.uiFlagI = false;

        UiConfig.uiFlagL2 = false;
        UiConfig.uiFlagR = flagH;
        UiConfig.uiFlagN = flagD;
        UiConfig.uiFlagO = flagE;

        UiConfig.uiFlagS = flagI;
        UiConfig.uiFlagT = false;
        UiConfig.uiFlagU = false;
        UiConfig.uiFlagV = false;
        UiConfig.uiFlagW = false;
        UiConfig.uiFlagX = false;
        UiConfig.uiFlagY = false;
        UiConfig.uiFlagZ = flagJ;
        UiConfig.uiFlagA = false;
        UiConfig.uiFlagB = false;
    }
}
