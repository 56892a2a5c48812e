package settings;

/**
 * Whether in-app payment is on. Nothing in the app turns it on.
 */
public final class PaymentFlags {
    public static boolean paymentEnabled;
    /** Whether a card payment request carries the "custom" parameter (purpose, amount, method, user). */
    public static boolean sendCustomParam;
    /** Whether the card payment screen shows the payment picture. */
    public static boolean showPaymentDrawable;

    private PaymentFlags() {
    }
}
