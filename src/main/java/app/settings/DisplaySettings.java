/*
 * Carries display and messaging switches. apply() copies nine of the ten into the static
 * displayFlag fields of UiConfig, and applyOverrides() hands this object to a new SettingsHandler
 * with the argument 0.
 */
package app.settings;

import handlers.SettingsHandler;

import ui.UiConfig;

public final class DisplaySettings {
    public boolean remoteTextMessage;
    public boolean displayPushChat;
    public boolean disablePushChat;
    public boolean disableSmsSend;
    public boolean storeSmsLog;
    public boolean enableEmergencyCallingFlag;
    public boolean enableTopupNoticeFlag;
    public boolean displayPremiumCallMenu;
    public boolean directPremiumCall;
    public boolean enablePackageVerifyFlag;

    /**
     * remoteTextMessage and displayPushChat go to displayFlagI and displayFlagJ; the next six
     * fields shift down to displayFlagB through displayFlagG. directPremiumCall is left out.
     */
    public final void apply() {
        // displayFlagA is not written here, and displayFlagH takes enablePackageVerifyFlag.
        UiConfig.displayFlagB = disablePushChat;
        UiConfig.displayFlagC = disableSmsSend;
        UiConfig.displayFlagD = storeSmsLog;
        UiConfig.displayFlagE = enableEmergencyCallingFlag;
        UiConfig.displayFlagF = enableTopupNoticeFlag;
        UiConfig.displayFlagG = displayPremiumCallMenu;
        UiConfig.displayFlagH = enablePackageVerifyFlag;
        UiConfig.displayFlagI = remoteTextMessage;
        UiConfig.displayFlagJ = displayPushChat;
    }

    /**
     * The handler is not kept, so any effect comes from constructing it with this object and 0.
     */
    public final void applyOverrides() {
        new SettingsHandler(this, 0);
    }
}
