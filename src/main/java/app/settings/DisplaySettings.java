package app.settings;

import handlers.SettingsHandler;

import ui.UiConfig;

public final class DisplaySettings {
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
     * flagA and flagB go to displayFlagI and displayFlagJ. flagC through flagH shift down to
     * displayFlagB through displayFlagG.
     */
    public final void apply() {
        UiConfig.displayFlagB = flagC;
        UiConfig.displayFlagC = flagD;
        UiConfig.displayFlagD = flagE;
        UiConfig.displayFlagE = flagF;
        UiConfig.displayFlagF = flagG;
        UiConfig.displayFlagG = flagH;
        UiConfig.displayFlagH = flagJ;
        UiConfig.displayFlagI = flagA;
        UiConfig.displayFlagJ = flagB;
    }

    /**
     * The handler is not kept, so any effect comes from its constructor.
     */
    public final void openDialog() {
        new SettingsHandler(this, 0);
    }
}
