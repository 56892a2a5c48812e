package helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.config.RechargeMethod;
import com.elvalio.itelmobiledialer.config.RechargeType;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditRecharge;

import payment.RechargeHelperCallback;

import timber.log.Timber;

/**
 * Opens the screen that carries out a recharge option: the billing server's payment page (card,
 * PayPal through the server, Nagad, Flutterwave, SSLCommerz) for an amount the user enters, or
 * the voucher, in-app purchase and bKash screens. An option with no screen here (a client's own
 * page or the PayPal SDK) is answered through the callback.
 */
public final class RechargeHelper {
    /** Screens resolved by class name when they are started. */
    public static final String VOUCHER_SCREEN = "com.elvalio.itelmobiledialer.recharge.RechargeViaPinActivity";
    public static final String IN_APP_PURCHASE_SCREEN = "com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivityV4";
    public static final String BKASH_SCREEN = "com.elvalio.itelmobiledialer.recharge.BkashRechargeActivity";

    /** Request code the screens are started with; 0 starts them without waiting for a result. */
    public final int requestCode;
    public final Activity activity;

    public RechargeHelper(int requestCode, Activity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    public void startRecharge(Activity activity, RechargeType rechargeType, RechargeMethod rechargeMethod,
                              RechargeHelperCallback callback) {
        Intent intent = null;
        switch (rechargeType) {
            case CreditOrDebitCard:
                intent = paymentPage(activity, ITelPaymentApiType.Stripe);
                break;
            case PayPal:
                intent = payPal(activity, rechargeMethod);
                break;
            case ITelCodeVoucher:
                intent = new Intent().setClassName(activity, VOUCHER_SCREEN);
                break;
            case InAppPurchase:
                intent = new Intent().setClassName(activity, IN_APP_PURCHASE_SCREEN);
                break;
            case Bkash:
                intent = new Intent().setClassName(activity, BKASH_SCREEN);
                break;
            case nagad:
                intent = paymentPage(activity, ITelPaymentApiType.Nagad);
                break;
            case flutterwave:
                intent = paymentPage(activity, ITelPaymentApiType.Flutterwave);
                break;
            case sslcommerz:
                intent = paymentPage(activity, ITelPaymentApiType.SSLCOMMERZ);
                break;
        }
        if (intent == null) {
            Timber.Forest.d("No recharge screen for %s / %s", rechargeType, rechargeMethod);
            callback.onInvalidRechargeOption();
            return;
        }
        try {
            if (requestCode != 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Timber.Forest.w(e, "Recharge screen not available");
            callback.onInvalidRechargeOption();
        }
    }

    /** PayPal goes through the billing server's page, or the voucher screen; null when neither. */
    private static Intent payPal(Activity activity, RechargeMethod rechargeMethod) {
        if (rechargeMethod == null) {
            return null;
        }
        switch (rechargeMethod) {
            case ITelWebUrl:
            case ITelPaymentApi:
            case ITelPayPalUrl:
                return paymentPage(activity, ITelPaymentApiType.PayPal);
            case ITelCreditOrDebitCard:
                return paymentPage(activity, ITelPaymentApiType.Stripe);
            case ITelCodeVoucher:
                return new Intent().setClassName(activity, VOUCHER_SCREEN);
            default:
                return null;
        }
    }

    private static Intent paymentPage(Activity activity, ITelPaymentApiType type) {
        return new Intent(activity, DebitCreditRecharge.class).putExtra("paymentType", type.getType());
    }
}
