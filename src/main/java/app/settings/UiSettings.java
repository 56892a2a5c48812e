/*
 * apply() copies the ten switches into the static uiFlag fields of UiConfig and always writes
 * twelve further flags false, whatever this object holds.
 */
package app.settings;

import ui.UiConfig;

public final class UiSettings {
    public boolean enableSalutePackageFlag;
    public boolean displayCallRateForSaluteNavFlag;
    public boolean displayDialpadForSaluteNavFlag;
    public boolean displayChatFromDialerFlag;
    public boolean enableFilterCallLog;
    public boolean enablePayment;
    public boolean displayInviteForFree;
    public boolean displayTopUpHistoryBtn;
    public boolean displayPaymentHistoryBtn;
    public boolean enableAccountSuspendFlag;

    public final void apply() {
        // The letters follow no field order: enablePayment goes to uiFlagQ, displayInviteForFree
        // to uiFlagP, the chat and call-log filter switches to uiFlagN and uiFlagO, and
        // enableAccountSuspendFlag to uiFlagZ.
        UiConfig.uiFlagK = enableSalutePackageFlag;
        UiConfig.uiFlagL = displayCallRateForSaluteNavFlag;
        UiConfig.uiFlagM = displayDialpadForSaluteNavFlag;
        UiConfig.uiFlagQ = enablePayment;
        UiConfig.uiFlagP = displayInviteForFree;
        UiConfig.uiFlagC = false;

        UiConfig.uiFlagH = false;
        UiConfig.uiFlagI = false;

        // uiFlagL2 is a separate field from uiFlagL, which takes displayCallRateForSaluteNavFlag
        // above.
        UiConfig.uiFlagL2 = false;
        UiConfig.uiFlagR = displayTopUpHistoryBtn;
        UiConfig.uiFlagN = displayChatFromDialerFlag;
        UiConfig.uiFlagO = enableFilterCallLog;

        UiConfig.uiFlagS = displayPaymentHistoryBtn;
        UiConfig.uiFlagT = false;
        UiConfig.uiFlagU = false;
        UiConfig.uiFlagV = false;
        UiConfig.uiFlagW = false;
        UiConfig.uiFlagX = false;
        UiConfig.uiFlagY = false;
        UiConfig.uiFlagZ = enableAccountSuspendFlag;
        UiConfig.uiFlagA = false;
        UiConfig.uiFlagB = false;
    }
}
