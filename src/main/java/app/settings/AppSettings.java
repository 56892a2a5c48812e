package app.settings;

import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;

import java.util.ArrayList;

public final class AppSettings {
    /** Whether the help screen's device-info action is enabled; set nowhere in the app. */
    public static boolean helpEnabled;
    /** Whether the account screen shows its register button; set nowhere in the app. */
    public static boolean isRegistered;
    /** Whether help mail is written in the app's own mail screen rather than in a mail app. */
    public static boolean useInAppEmail;
    public boolean enableTopupFlag = false;
    public boolean enablePinTopupFlag = false;
    public boolean enableUkashFlag = false;
    public boolean enableitelPaymentApiFlag = false;
    public boolean gizmoRechargeEnableFlag = false;
    public boolean enableFlutterwaveOptionRecharge = false;
    public boolean enableNagadOptionRecharge = false;
    public boolean bringCloudAccountProviderFlag = false;
    public boolean enableEventBookingFlag = false;
    public boolean enableITelPaymentAutoRecharge = false;
    public boolean elementEnableAutoRecharge = false;
    public boolean enableNagadAutoRechargeFlag = false;
    public boolean enableFlutterwaveAutoRechargeFlag = false;
    public boolean elementShowNagadLogoForRechargeFlag = false;
    public int balanceOverlayDisplayTime = 1;
    public boolean displayRechargeFieldInRemoteForNagadFlag = false;
    public boolean enableIncentiveVerifyOnAutoTopUpFlag = true;
    public boolean enableVoucherRechargeFlag = true;
    public boolean enableCardRechargeFlag = false;
    public ITelPaymentApiType paymentApiType = ITelPaymentApiType.PayPal;
    /**
     * These lists are handed over by reference, so items added after apply still show up in
     * AppConfig.
     */
    public final ArrayList rechargeMethodsList = new ArrayList();
    public final ArrayList listV = new ArrayList();
    public final ArrayList listW = new ArrayList();


    /**
     * Targets are AppConfig's flagA through flagV in their own order, not in field order; check
     * each assignment when adding a field.
     */
    public final void apply() {
        AppConfig.flagC = enableUkashFlag;
        AppConfig.flagA = enableTopupFlag;
        AppConfig.flagB = enablePinTopupFlag;
        AppConfig.flagD = enableitelPaymentApiFlag;
        AppConfig.flagF = enableFlutterwaveOptionRecharge;
        AppConfig.flagE = gizmoRechargeEnableFlag;
        AppConfig.listX = rechargeMethodsList;
        AppConfig.listY = listV;
        AppConfig.listZ = listW;
        AppConfig.flagP = elementShowNagadLogoForRechargeFlag;
        // flagR and flagM are always written false, and flagV is always written true.
        AppConfig.flagR = false;
        AppConfig.flagQ = displayRechargeFieldInRemoteForNagadFlag;

        AppConfig.flagS = enableIncentiveVerifyOnAutoTopUpFlag;
        AppConfig.flagT = enableVoucherRechargeFlag;
        AppConfig.flagU = enableCardRechargeFlag;
        AppConfig.flagV = true;
        AppConfig.flagN = enableNagadOptionRecharge;
        AppConfig.valueO = balanceOverlayDisplayTime;
        AppConfig.flagG = enableEventBookingFlag;
        AppConfig.flagH = bringCloudAccountProviderFlag;
        AppConfig.flagI = enableITelPaymentAutoRecharge;
        AppConfig.flagJ = elementEnableAutoRecharge;
        AppConfig.flagK = enableNagadAutoRechargeFlag;
        AppConfig.flagL = enableFlutterwaveAutoRechargeFlag;
        AppConfig.paymentApiType = paymentApiType;
        AppConfig.flagM = false;
    }
}
