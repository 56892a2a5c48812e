package settings;

/**
 * Options of the account screens: whether the recharge report offers its filter menu and whether
 * its rows show the transaction id (otherwise the description).
 */
public final class AppConfig {
    public static boolean showRechargeHistoryMenu = true;
    public static boolean showTransactionId = true;

    private AppConfig() {
    }
}
