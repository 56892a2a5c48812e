package com.koushikdutta.ion;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.api.fileApi.DataCallback;

import callback.ApiCallback;

/**
 * Hands the answer of an ApiClient.fetchData request to the caller's ApiCallback: the body on
 * success, the reason (also as an exception) on failure.
 */
public final class FetchDataAnswer implements DataCallback {

    public final ApiClient client;
    public final ApiCallback callback;

    public FetchDataAnswer(ApiClient client, ApiCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }

    @Override
    public void onFailed(String error) {
        callback.onFailed(error);
        callback.onFailed(new Exception(error), error);
    }
}
