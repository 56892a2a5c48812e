package appconfig;

import com.elvalio.itelmobiledialer.config.RechargeMethod;

import java.util.ArrayList;
import java.util.List;

/** Which recharge options the recharge options screen offers. */
public final class RechargeConfig {

    private RechargeConfig() {
    }

    /** Skip the options and go straight to the card screen. */
    public static boolean directCardRecharge = false;
    public static boolean creditDebitEnabled = true;
    public static boolean rechargeByCodeEnabled = true;
    public static boolean payPalEnabled = true;
    public static boolean inAppPurchaseEnabled = true;
    public static boolean reportEnabled = true;
    public static boolean bkashEnabled = true;

    /** The ways a PayPal recharge can go; with several the screen lets the user pick one. */
    public static final List<RechargeMethod> payPalRechargeMethods = new ArrayList<>();

    static {
        payPalRechargeMethods.add(RechargeMethod.ITelPayPalUrl);
    }
}
