/*
 * Sends balance-transfer requests through the shared ApiClient and turns each reply into a short
 * message for a listener. Each request carries the target number, the amount and nonce parameters
 * held in one static map. Successful and failed replies both pass through parseResponse.
 */
package com.solnetro.base.data.api.balance_transfer;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.dialer.appdata.R;

import freemarker.core.y3_2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.elvalio.api.fileApi.ApiClient;

import timber.log.Timber;

import callback.ApiCallback;

public class BalanceTransferApi {

    private static volatile BalanceTransferApi instance;
    /**
     * Read once, when the class is initialized, so a later change of user in preferences does not
     * reach this field.
     */
    private static final String userName;

    static {
        userName = PreferenceDataManager.getUserName();
    }

    public static BalanceTransferApi getInstance() {
        if (instance == null) {
            synchronized (BalanceTransferApi.class) {
                if (instance == null)
                    instance = new BalanceTransferApi();
            }
        }
        return instance;
    }

    /**
     * One map shared by every call; getNonceFetchParams updates it in place and returns the same
     * instance.
     */
    private static final HashMap<String, String> nonceParams = new HashMap<>();

    private HashMap<String, String> getNonceFetchParams() {
        // The user is rewritten on each call so the nonce request follows the current login, while
        // type keeps the first value it was given.
        nonceParams.put("user", PreferenceDataManager.getUserName());
        if (!nonceParams.containsKey("type")) {
            nonceParams.put("type", "balanceTransfer");
        }
        return nonceParams;
    }

    private String getRoute() {
        return "/api/addFundAPI.jsp";
    }


    private String parseResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // failureReason takes priority over status. A status of 118 maps to the successful
            // string and any other status, such as 200, to the failed string. With neither key, or
            // with a reply that is not JSON, the raw text is returned.
            if (jsonObject.has("failureReason")) {
                String reason = jsonObject.getString("failureReason");
                return reason;
            } else if (jsonObject.has("status")) {
                String status = jsonObject.getString("status");
                if ("118".equals(status)) {
                    return Supplier.getString(R.string.successful);
                } else {
                    return Supplier.getString(R.string.failed);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    public void transfer(String msisdn, String balance, BalanceTransferResponseListener listener) {
        HashMap<String, String> params = y3_2.i(
                "type", "balanceTransfer",
                "pinNoToRecharge", msisdn
        );
        params.put("transferAmount", balance);
        ApiClient.getInstance().requestAsync(getRoute(), params, getNonceFetchParams(), new ApiCallback() {
            @Override
            public void onSuccess(String successMessage) {
                String temp = parseResponse(successMessage);
                // A null exception tells the listener that the call succeeded.
                listener.onResponse(null, temp);
            }

            @Override
            public void onFailed(Exception e, String messages) {

            }

            @Override
            public void onFailed(String errorMessage) {
                String temp = parseResponse(errorMessage);
                // A failure passes both an exception built from the raw reply and the parsed text.
                listener.onResponse(new Exception(errorMessage), temp);
                Timber.i(errorMessage);
            }
        });
    }
}
