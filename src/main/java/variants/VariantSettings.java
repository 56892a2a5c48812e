package variants;

import com.elvalio.itelmobiledialer.service.DialerService;

/**
 * Operator variant the dialer is built for. Nothing in the app sets it, so it stays null.
 */
public final class VariantSettings {
    public static DialerService.DialerVariant dialerVariant;

    private VariantSettings() {
    }
}
