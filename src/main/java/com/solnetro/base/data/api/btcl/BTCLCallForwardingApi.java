/*
 * Runs three call-forwarding operations, each as a two-step exchange. First, a GET to the route
 * with the request type and user name fetches a nonce. The success callback of that GET then posts
 * the real request. The post carries the user name, a password hash built from the nonce, the user
 * name and the stored password, the nonce and the request type, plus fields for the operation.
 * Both steps report to one listener: a nonce failure goes straight to onFailed, and the second
 * step passes the server's text unchanged to onSuccess or onFailed.
 */
package com.solnetro.base.data.api.btcl;

import androidx.camera.core.impl.s0_2;

import com.google.android.gms.internal.mlkit_vision_face.a;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.ApiClient;

import callback.ApiCallback;

import java.util.HashMap;

import timber.log.Timber;

public class BTCLCallForwardingApi {
    /**
     * volatile backs the double-checked locking in getInstance(), so no thread sees a partly built
     * instance.
     */
    private static volatile BTCLCallForwardingApi instance;

    /**
     * These static helpers only forward to the private methods. The nonce callbacks call them with
     * the outer instance.
     */
    public static void runQueryCallForwardStatus(BTCLCallForwardingApi instance, String nonce, BTCLCallForwardingApiListener listener) {
        instance.queryCallForwardStatusWithNonce(nonce, listener);
    }

    public static void runCheckCallForwardAvailability(BTCLCallForwardingApi instance, String nonce, BTCLCallForwardingApiListener listener) {
        instance.sendRequestToCheckCallForwardAvailability(nonce, listener);
    }

    public static void runSetCallForward(BTCLCallForwardingApi instance, String action, String code, String nonce, BTCLCallForwardingApiListener listener) {
        instance.setCallForwardWithNonce(action, code, nonce, listener);
    }

    /**
     * Receives raw response text, either from the second step or from a failed nonce request. No
     * parsing happens in this class.
     */
    public interface BTCLCallForwardingApiListener {
        void onSuccess(String response);

        void onFailed(String response);
    }

    public static BTCLCallForwardingApi getInstance() {
        if (instance == null) {
            synchronized (BTCLCallForwardingApi.class) {
                if (instance == null) {
                    instance = new BTCLCallForwardingApi();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new map on each call, so operations running at once share no parameters. In this
     * first step the nonce field is present but empty.
     */
    private HashMap<String, String> getNonceFetchParams(String requestType) {
        HashMap<String, String> nonceParams = s0_2.u(
                "requestType", requestType);
        nonceParams.put("user", PreferenceDataManager.getUserName());
        nonceParams.put("nonce", "");
        return nonceParams;
    }

    private void queryCallForwardStatusWithNonce(String nonce, BTCLCallForwardingApiListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user", PreferenceDataManager.getUserName());
        // The hash uses the nonce just received, so each request's password value changes with its
        // nonce. The stored password itself is never put into params.
        params.put("password", Util.createMD5Password(nonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));

        // adds the remaining request fields to params and returns the client
        ApiClient apiClient = a.e(params, "nonce", nonce, "requestType", "QueryServiceStatus");
        // The map posted here is the same object handed to the helper on the line above, so any
        // entries that helper added are sent too.
        apiClient.postWithToken(
                getRoute(),
                params,
                new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Timber.d("checkCallForwardStatusWithNonce onSuccess %s", response);
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailed(final String s) {
                        Timber.d("changePasswordRequestWithNonce onFailed %s", s);
                        listener.onFailed(s);
                    }

                    @Override
                    public void onFailed(Exception e, String s) {

                    }
                });
    }

    private void sendRequestToCheckCallForwardAvailability(String nonce, BTCLCallForwardingApiListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user", PreferenceDataManager.getUserName());
        params.put("password", Util.createMD5Password(nonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));

        // Same steps as the status query above; only the request type sent differs.
        ApiClient apiClient = a.e(params, "nonce", nonce, "requestType", "CheckCallForwardAvailability");
        apiClient.postWithToken(
                getRoute(),
                params,
                new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Timber.d("sendRequestToCheckCallForwardAvailability onSuccess %s", response);
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailed(final String s) {
                        Timber.d("sendRequestToCheckCallForwardAvailability onFailed %s", s);
                        listener.onFailed(s);
                    }

                    @Override
                    public void onFailed(Exception e, String s) {

                    }
                });
    }

    /**
     * Unlike the other two methods, nonce and requestType are put directly, while serviceCode and
     * ActionType go to the helper. The action and code are sent as given, with no checks.
     */
    private void setCallForwardWithNonce(String action, String code, String nonce, BTCLCallForwardingApiListener listener) {
        HashMap<String, String> passwordRequestParams = new HashMap<>();
        passwordRequestParams.put("user", PreferenceDataManager.getUserName());
        passwordRequestParams.put("password", Util.createMD5Password(nonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));
        passwordRequestParams.put("nonce", nonce);
        passwordRequestParams.put("requestType", "SetService");

        ApiClient apiClient = a.e(passwordRequestParams, "serviceCode", code, "ActionType", action);
        apiClient.postWithToken(getRoute(),
                passwordRequestParams,
                new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Timber.d("checkCallForwardStatusWithNonce onSuccess %s", response);
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailed(final String s) {
                        Timber.d("changePasswordRequestWithNonce onFailed %s", s);
                        listener.onFailed(s);
                    }

                    @Override
                    public void onFailed(Exception e, String s) {

                    }
                });
    }

    /**
     * Nothing is posted until this GET succeeds. If it fails, the listener's onFailed gets the
     * GET's text, and no second request is made.
     */
    public void checkCallForwardAvailability(BTCLCallForwardingApiListener listener) {
        ApiClient.getInstance().requestGet(getRoute(),
                getNonceFetchParams("CheckCallForwardAvailability"),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Timber.d("got nonce success = %s", s);
                        // The whole response body of the GET is used as the nonce, unparsed. The
                        // second step's hash therefore depends on the server returning just the
                        // nonce text.
                        runCheckCallForwardAvailability(BTCLCallForwardingApi.this, s, listener);
                    }

                    @Override
                    public void onFailed(String s) {
                        Timber.d("got nonce failed s= %s", s);
                        listener.onFailed(s);
                    }

                    @Override
                    public void onFailed(Exception e, String s) {

                    }
                });
    }

    /**
     * Same two-step flow, with QueryServiceStatus as the request type in both the GET and the
     * post.
     */
    public void queryCallForwardStatus(BTCLCallForwardingApiListener listener) {
        ApiClient.getInstance().requestGet(getRoute(),
                getNonceFetchParams("QueryServiceStatus"),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Timber.d("got nonce success = %s", s);
                        runQueryCallForwardStatus(BTCLCallForwardingApi.this, s, listener);
                    }

                    @Override
                    public void onFailed(String s) {
                        Timber.d("got nonce failed s= %s", s);
                        listener.onFailed(s);
                    }

                    @Override
                    public void onFailed(Exception e, String s) {

                    }
                });
    }

    /**
     * actionType and serviceCode are captured by the callback and sent only in the second step,
     * once the nonce arrives.
     */
    public void setCallForward(String actionType, String serviceCode, BTCLCallForwardingApiListener listener) {
        ApiClient.getInstance().requestGet(getRoute(),
                getNonceFetchParams("SetService"), new ApiCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Timber.d("got nonce success = %s", s);
                        runSetCallForward(BTCLCallForwardingApi.this, actionType, serviceCode, s, listener);
                    }

                    @Override
                    public void onFailed(String s) {
                        Timber.d("got nonce failed s= %s", s);
                        listener.onFailed(s);
                    }
                    @Override
                    public void onFailed(Exception e, String s) {

                    }
                });
    }

    /**
     * Both steps of every operation use this one route; only the request type and extra fields
     * tell them apart.
     */
    private String getRoute() {
        return "api/v2/btclCallForward.jsp?";
    }
}
