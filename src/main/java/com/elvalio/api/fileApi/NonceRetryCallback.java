/*
 * Receives the result of a nonce fetch started by JsonResponseCallback and completes the retry. It
 * holds the original request's arguments. A null nonce becomes a failure notice on the main
 * thread. A real nonce is stored with the current time in ApiClient's static fields, and the
 * request is resent through the client held by the originating JsonResponseCallback.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;

import callback.ApiCallback;

import java.util.HashMap;

public final class NonceRetryCallback implements NonceCallback {
    public final JsonResponseCallback responseCallback;
    public final ApiCallback callback;
    public final String url;
    public final HashMap headers;
    public final FormDataType formDataType;
    public final HashMap formData;
    public final String filePath;
    public final int retryCount;
    public final boolean isEncryptedTransfer;

    public NonceRetryCallback(JsonResponseCallback responseCallback, ApiCallback callback, String url, HashMap headers, FormDataType formDataType, HashMap formData, String filePath, int retryCount, boolean isEncryptedTransfer) {
        this.responseCallback = responseCallback;
        this.callback = callback;
        this.url = url;
        this.headers = headers;
        this.formDataType = formDataType;
        this.formData = formData;
        this.filePath = filePath;
        // The count before this resend; the resend uses one more, matching the direct resend in
        // JsonResponseCallback.
        this.retryCount = retryCount;
        this.isEncryptedTransfer = isEncryptedTransfer;
    }

    @Override
    public final void onNonceReceived(String nonce) {
        if (nonce == null) {
            // Code 2 produces the message that the nonce is null.
            new Handler(Looper.getMainLooper()).post(new NonceFailureNotifier(callback, 2));
        } else {
            // Store the fresh nonce and retry the original request
            ApiClient.nonce = nonce;
            ApiClient.nonceTime = System.currentTimeMillis();
            // The resend runs on the thread that delivered the nonce rather than being posted to
            // the main thread.
            responseCallback.client.requestWithNonce(url, headers, formDataType, formData, filePath, callback, retryCount + 1, isEncryptedTransfer);
        }
    }
}
