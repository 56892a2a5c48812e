package com.solnetro.base.data.api;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.HashMap;

import callback.ApiCallback;

/**
 * The billing server's payment API for bKash (api/v2/paymentAPI.jsp, type bkash): a nonce for a
 * payment or agreement request, and the details of the saved bKash agreement.
 */
public final class PaymentApi {
    public static final String ROUTE = "api/v2/paymentAPI.jsp";

    private PaymentApi() {
    }

    /** Asks for a nonce; the listener gets it in onSuccess and sends its request with it. */
    public static void makeNonceRequestForBkash(ApiCallback listener, String requestType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", PreferenceDataManager.getUserName());
        params.put("type", ITelPaymentApiType.Bkash.getType());
        if (requestType != null) {
            params.put("requestType", requestType);
        }
        ApiClient.requestGet(ROUTE, params, listener);
    }

    /** The saved agreement (the bKash number kept for payments), or a failure when there is none. */
    public static void makeRequestForAgreementDetailsBkash(ApiCallback callback, String requestType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", ITelPaymentApiType.Bkash.getType());
        params.put("requestType", requestType);
        ApiClient.getInstance().requestAsyncFlagged(ROUTE, params, null, callback, true);
    }
}
