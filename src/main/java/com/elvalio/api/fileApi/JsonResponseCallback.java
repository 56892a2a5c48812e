/*
 * Handles a string response for a request that may need a server nonce, and keeps everything
 * needed to resend that request. Errors and exceptions are posted to the main thread as failures.
 * n parses the body and looks for a status code. It then reports success or failure, or it stores
 * a nonce in ApiClient's static fields and calls client.requestWithNonce with retryCount plus one.
 * If the body carries no nonce, it first asks endpoint for one and lets NonceRetryCallback resend.
 * A parsing exception becomes onSuccess for plain transfers and a tagged failure for encrypted
 * ones.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;


import java.util.HashMap;

import org.json.JSONObject;

import timber.log.Timber;

import callback.ApiCallback;

public final class JsonResponseCallback extends androidx.camera.core.impl.utils.r_2 {
    public final ApiCallback callback;
    public final ApiClient client;
    public final String url;
    public final HashMap headers;
    public final FormDataType formDataType;
    public final HashMap formData;
    public final String filePath;
    /**
     * The number of resends made so far; each resend passes this value plus one.
     */
    public final int retryCount;
    public final boolean isEncryptedTransfer;
    public final String endpoint;
    public final String authToken;

    public JsonResponseCallback(ApiClient client, ApiCallback callback, String url, HashMap headers, FormDataType formDataType, HashMap formData, String filePath, int retryCount, boolean isEncryptedTransfer, String endpoint, String authToken) {
        this.client = client;
        this.callback = callback;
        this.url = url;
        this.headers = headers;
        this.formDataType = formDataType;
        this.formData = formData;
        this.filePath = filePath;
        this.retryCount = retryCount;
        this.isEncryptedTransfer = isEncryptedTransfer;
        this.endpoint = endpoint;
        this.authToken = authToken;
    }

    @Override
    public final void k(Exception exception) {
        new Handler(Looper.getMainLooper()).post(new ErrorNotifier(callback, exception, 0));
    }

    @Override
    public final void l(Exception exception, String requestTag) {
        new Handler(Looper.getMainLooper()).post(new ExceptionNotifier(callback, exception, requestTag, 0));
    }

    @Override
    public final void n(String response) {
        ApiCallback cb = callback;
        Timber.tag("OKHttpRequest").i("onResponse: -------- \n" + response + "\n");
        try {
            // Starts empty, so a body that is neither an object nor a non-empty array, such as []
            // or a bare number, has no status key and fails below. Text that is not JSON at all
            // makes parseString throw into the outer catch.
            JSONObject jsonObject = new JSONObject();
            JsonElement jsonElement = JsonParser.parseString(response);
            if (jsonElement.isJsonObject()) {
                jsonObject = new JSONObject(response);
            } else if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                if (jsonArray.size() > 0) {
                    // Only the first array element is read, so [{"status":0},{"status":5}] is
                    // treated as status 0. A first element that is not an object throws and lands
                    // in the outer catch.
                    jsonObject = new JSONObject(jsonArray.get(0).getAsJsonObject().toString());
                }
            }

            int status = -1;
            String nonce = "";

            // The first key present wins. nonce is read only when none of the six status keys
            // exist, and in that case status stays -1.
            if (jsonObject.has("status")) {
                status = jsonObject.getInt("status");
            } else if (jsonObject.has("Status")) {
                status = jsonObject.getInt("Status");
            } else if (jsonObject.has("errorCode")) {
                status = jsonObject.getInt("errorCode");
            } else if (jsonObject.has("statusCode")) {
                status = jsonObject.getInt("statusCode");
            } else if (jsonObject.has("status_code")) {
                status = jsonObject.getInt("status_code");
            } else if (jsonObject.has("result")) {
                status = jsonObject.getInt("result");
            } else if (jsonObject.has("nonce")) {
                nonce = jsonObject.getString("nonce");
            } else {
                // A body with neither a status key nor a nonce is a failure (type 1).
                new Handler(Looper.getMainLooper()).post(new ResponseNotifier(cb, response, 1));
                return;
            }

            if (status == 0 || status == 118) {
                // 0 and 118 are success (type 2), and nothing is retried.
                new Handler(Looper.getMainLooper()).post(new ResponseNotifier(cb, response, 2));
                return;
            }

            // These codes (or a nonce in the response) mean the request must be retried with a nonce
            if (status == 106 || status == 108 || status == 109 || status == 110 || !TextUtils.isEmpty(nonce)) {
                // A status of 106, 108, 109 or 110, or a non-empty nonce, leads here. getString
                // throws when the nonce key is absent, which sends control to the fetch-then-retry
                // branch.
                try {
                    nonce = jsonObject.getString("nonce");
                    Timber.tag("OKHttpRequest").d("nonce found: " + nonce + "\n");
                    // The nonce and the time it was received go into static fields shared by every
                    // ApiClient user, and this happens before the resend.
                    ApiClient.nonce = nonce;
                    ApiClient.nonceTime = System.currentTimeMillis();

                    // The same ApiCallback is passed on, so the outcome of the resent request
                    // reaches the original caller.
                    client.requestWithNonce(url, headers, formDataType, formData, filePath, cb, retryCount + 1, isEncryptedTransfer);
                } catch (Exception ex) {
                    // No nonce in the response: fetch one first, then retry
                    if (formData != null && formData.size() == 0) {
                        // Credentials are added only to a form map that exists but is empty; a
                        // null map stays null.
                        ApiClient.addCredentials(formData);
                    }
                    // NonceRetryCallback keeps this object so it can reach client once a nonce
                    // arrives and resend with the same arguments.
                    NonceRetryCallback nonceRetryCallback = new NonceRetryCallback(this, cb, url, headers,
                            formDataType, formData, filePath, retryCount, isEncryptedTransfer);

                    NonceResponseCallback response1 = new NonceResponseCallback(nonceRetryCallback);

                    // The nonce request is sent through FileApiClient.makeStringRequest to
                    // endpoint, with the same formData and authToken, as BODY_FORM_DATA.
                    // NonceResponseCallback parses the reply.
                    FileApiClient.makeStringRequest(endpoint, null, formData,
                            authToken, false, FormDataType.BODY_FORM_DATA, response1);
                }
            } else {
                // Any other status fails (type 3). Examples are 500, or a body whose only key is
                // an empty nonce, which leaves status at -1.
                new Handler(Looper.getMainLooper()).post(new ResponseNotifier(cb, response, 3));
            }
        } catch (Exception e) {
            Timber.tag("OKHttpRequest").e("Exception found: %s", e.getMessage());
            // For a plain transfer, an unparseable body is reported as success with the raw text
            // (type 4). For an encrypted transfer it fails, with the exception and the body as the
            // tag.
            if (!isEncryptedTransfer) {
                new Handler(Looper.getMainLooper()).post(new ResponseNotifier(cb, response, 4));
            } else {
                new Handler(Looper.getMainLooper()).post(new ExceptionNotifier(cb, e, response, 1));
            }
        }
    }
}
