/*
 * Second step of a bKash request: the caller's nonce request answers here, and onSuccess posts the
 * payment request, signed with that nonce, to the payment route. The answer to that request goes
 * to resultCallback. A nonce failure goes to the same callback, so resultCallback sees every
 * outcome. Progress is shown on construction, and this class does not hide it.
 */
package payment;

import android.widget.EditText;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.recharge.BkashRechargeActivity;
import com.google.android.gms.measurement.internal.PaymentProgress;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.PaymentApi;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.HashMap;

import callback.ApiCallback;

/**
 * Gets the nonce of a bKash request and sends the request with it: a payment of amount (request
 * type directPayment or createAgreement), or, made without a request type, the cancelling of the
 * saved agreement. The answer goes to the result callback.
 */
public final class BkashNonceListener implements ApiCallback {
    public final PaymentProgress paymentHelper;
    public final BkashRechargeActivity activity;
    public final EditText amountEditText;
    /**
     * Only the first element is read.
     */
    public final String[] requestType;
    public final String amount;
    public final String agreementId;
    public final BkashResultCallback resultCallback;

    public BkashNonceListener(PaymentProgress paymentHelper, BkashRechargeActivity activity, EditText amountEditText,
                              String[] requestType, String amount, String agreementId, BkashResultCallback resultCallback) {
        this.paymentHelper = paymentHelper;
        this.activity = activity;
        this.amountEditText = amountEditText;
        this.requestType = requestType;
        this.amount = amount;
        this.agreementId = agreementId;
        this.resultCallback = resultCallback;
        // This runs at construction, so the listener should be made just before the nonce request
        // is sent.
        paymentHelper.showProgress(activity);
    }

    public BkashNonceListener(PaymentProgress paymentHelper, BkashRechargeActivity activity, EditText amountEditText,
                              String agreementId, BkashResultCallback resultCallback) {
        // The cancelling form: request type "cancelAgreement" and an empty amount.
        this(paymentHelper, activity, amountEditText, new String[]{"cancelAgreement"}, "", agreementId, resultCallback);
    }

    @Override
    public void onSuccess(String nonce) {
        String user = PreferenceDataManager.getUserName();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", user);
        params.put("nonce", nonce);
        // Util.createMD5Password derives the password sent from this nonce, the user name and the
        // stored password, so the value differs with each request's nonce.
        params.put("password", Util.createMD5Password(nonce, user, PreferenceDataManager.getUserPassword()));
        params.put("type", ITelPaymentApiType.Bkash.getType());
        params.put("requestType", requestType[0]);
        params.put("amount", amount);
        // agreementId may be null; HashMap accepts null values.
        params.put("agreementId", agreementId);
        ApiClient.postWithToken(PaymentApi.ROUTE, params, resultCallback);
    }

    @Override
    public void onFailed(String error) {
        resultCallback.onFailed(error);
    }
}
