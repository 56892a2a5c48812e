/*
 * Builds form posts for paying a domain bill, all sent to one route through
 * ApiClient.postWithToken with the result delivered to the callback. The flow starts with a nonce
 * request that sends empty nonce, password and token. The nonce is then taken from the response
 * with getNonce and used in the later requests. Those requests send a password computed from the
 * nonce, the user name and the stored password. requestType "tokenCheck" fetches bill info for a
 * payment token, and "billPayment" pays it, optionally with an OTP.
 */
package com.solnetro.base.data.api;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.ApiClient;

import callback.ApiCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainBillPayApi {

    private static String TAG = "DomainBillPayApi";
    /**
     * Relative path with no leading slash, shared by every request here.
     */
    private static String route = "api/v2/btclBillPayment.jsp";

    public static void billPaymentRequestWithNonce(ApiCallback callback, String paymentToken, String paymentAmount, String nonceNumber){
        HashMap<String, String> post = new HashMap<>();
        post.put("user", PreferenceDataManager.getUserName());
        post.put("nonce", nonceNumber);
        // The password field is recomputed from the nonce for each request, so each new nonce
        // gives a different value.
        post.put("password", Util.createMD5Password(nonceNumber, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));
        post.put("billType", "domainBill");
        post.put("requestType","billPayment");
        post.put("paymentToken", paymentToken);
        post.put("amount",paymentAmount);
        ApiClient.getInstance().postWithToken(route, post, callback);
    }

    /**
     * Same fields as billPaymentRequestWithNonce plus "otp".
     */
    public static void billPaymentRequestWithNonceAndOTP(ApiCallback callback, String paymentToken, String paymentAmount, String nonceNumber, String userOTPInput){
        HashMap<String, String> post = new HashMap<>();
        post.put("user", PreferenceDataManager.getUserName());
        post.put("nonce", nonceNumber);
        post.put("password", Util.createMD5Password(nonceNumber, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));
        post.put("billType", "domainBill");
        post.put("requestType","billPayment");
        post.put("paymentToken", paymentToken);
        post.put("amount",paymentAmount);
        post.put("otp",userOTPInput);
        ApiClient.getInstance().postWithToken(route, post, callback);
    }

    public static void fetchDomainBillInfoWithNonce(ApiCallback callback, String paymentToken, String nonceNumber){
        HashMap<String, String> post = new HashMap<>();
        post.put("user", PreferenceDataManager.getUserName());
        post.put("nonce", nonceNumber);
        post.put("password", Util.createMD5Password(nonceNumber, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));
        post.put("billType", "domainBill");
        post.put("requestType","tokenCheck");
        post.put("paymentToken", paymentToken);
        ApiClient.getInstance().postWithToken(route, post, callback);
    }

    /**
     * Returns null both for a body that is not valid JSON and for one without a "nonce" key, so
     * callers must check for null before using the value.
     */
    public static String getNonce(String nonceResponse) {
        try {
            JSONObject jsonObject = new JSONObject(nonceResponse);
            if (jsonObject.has("nonce")) {
                return jsonObject.getString("nonce");
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Sends the tokenCheck field set with every credential and the token empty, matching the
     * fields of fetchDomainBillInfoWithNonce.
     */
    public static void makeNonceRequest(ApiCallback callback) {
        HashMap<String, String> post = new HashMap<>();
        post.put("user", PreferenceDataManager.getUserName());
        post.put("nonce", "");
        post.put("password", "");
        post.put("billType", "domainBill");
        post.put("requestType", "tokenCheck");
        post.put("paymentToken","");
        ApiClient.getInstance().postWithToken(route, post, callback);
    }

    /**
     * Same as makeNonceRequest, but with requestType "billPayment" and an empty amount, matching
     * the fields of billPaymentRequestWithNonce.
     */
    public static void makeNonceRequestForBillPay(ApiCallback callback) {
        HashMap<String, String> post = new HashMap<>();
        post.put("user", PreferenceDataManager.getUserName());
        post.put("nonce", "");
        post.put("password", "");
        post.put("billType", "domainBill");
        post.put("requestType", "billPayment");
        post.put("paymentToken","");
        post.put("amount","");
        ApiClient.getInstance().postWithToken(route, post, callback);
    }

}
