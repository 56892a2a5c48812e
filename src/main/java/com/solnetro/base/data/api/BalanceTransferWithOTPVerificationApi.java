/*
 * Sends balance transfer requests to the server as form fields through the shared ApiClient from a
 * single lazily created instance. The flow has two steps: makeTransferRequest sends the PIN and
 * amount, then transferWithOtp sends the same fields plus the OTP. Both report a connection error
 * through callback.onFailed without making any request when there is no network.
 */
package com.solnetro.base.data.api;

import app.messages.MessageHelper;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.dialer.appdata.R;

import callback.ApiCallback;

import java.util.HashMap;

public class BalanceTransferWithOTPVerificationApi {


    private static volatile BalanceTransferWithOTPVerificationApi instance;

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static BalanceTransferWithOTPVerificationApi getInstance() {
        if (instance == null) {
            synchronized (BalanceTransferWithOTPVerificationApi.class) {
                if (instance == null) {
                    instance = new BalanceTransferWithOTPVerificationApi();
                }
            }
        }
        return instance;
    }


    public void makeTransferRequest(String pinNo, String amount, ApiCallback callback) {

        HashMap<String, String> post = new HashMap<>();
        post.put("type", "balanceTransfer");
        post.put("pinNoToRecharge", pinNo);
        post.put("transferAmount",amount);
        // This step passes true as the last argument of requestAsyncFlagged, and the OTP step
        // passes false.
        if (Util.hasConnection(AppContext.getAccess().getContext()))
            ApiClient.getInstance().requestAsyncFlagged(getRoute(), post, null, callback, true);
        else
            callback.onFailed(Supplier.getString(R.string.error_connection_to_signup_server_failed));

    }

    public void transferWithOtp(String pinNo, String amount, String otpValue, ApiCallback callback) {
        HashMap<String, String> post = new HashMap<>();
        post.put("type", "balanceTransfer");
        post.put("pinNoToRecharge", pinNo);
        post.put("transferAmount",amount);
        post.put("otp",otpValue);
        if (Util.hasConnection(AppContext.getAccess().getContext()))
            ApiClient.getInstance().requestAsyncFlagged(getRoute(), post, null, callback, false);
        else
            callback.onFailed(Supplier.getString(R.string.error_connection_to_signup_server_failed));

    }

    private String getRoute(){
        // Chosen on every call, so changing MessageHelper.isReceivingEnabled switches routes for
        // later requests.
        return MessageHelper.isReceivingEnabled ? "/api/v2/addFund.jsp" : "/api/addFundAPI.jsp";
    }


}
