package handlers;

import app.settings.DisplaySettings;

import ui.UiConfig;

/**
 * Runs one settings action on construction; caseNo picks which.
 */
public final class SettingsHandler {

    /**
     * Case 0 applies the display settings as overrides: everything apply() writes, and
     * directPremiumCall, which apply() leaves out, into UiConfig.displayFlagA.
     */
    public SettingsHandler(DisplaySettings settings, int caseNo) {
        switch (caseNo) {
            case 0:
                settings.apply();
                UiConfig.displayFlagA = settings.directPremiumCall;
                break;
            default:
                break;
        }
    }
}
