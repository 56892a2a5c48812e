package settings;

/**
 * Whether in-app payment is on. Nothing in the app turns it on.
 */
public final class PaymentFlags {
    public static boolean paymentEnabled;

    private PaymentFlags() {
    }
}
