package card;

import com.elvalio.itelmobiledialer.setting.AzureSettingsActivity;

/**
 * Made by AzureSettingsActivity for its card page (kind 4); the screen keeps no reference to it
 * and nothing registers it, so it holds its screen and kind only.
 */
public final class CreditCardReceiver {
    public final AzureSettingsActivity activity;
    public final int kind;

    public CreditCardReceiver(AzureSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
