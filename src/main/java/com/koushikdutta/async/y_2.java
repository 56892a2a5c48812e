package com.koushikdutta.async;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.api.fileApi.DataCallback;

import java.util.HashMap;

import callback.ApiCallback;

/**
 * The API client's answer handlers under this name, chosen by case number. 6
 * (ApiClient.getAuthenticated): hands the answer of the authentication request, or the reason it
 * failed, to the caller's callback.
 */
public final class y_2 implements DataCallback {

    public final ApiClient client;
    public final HashMap<String, String> params;
    public final ApiCallback callback;
    public final int caseNo;

    public y_2(ApiClient client, HashMap<String, String> params, ApiCallback callback, int caseNo) {
        this.client = client;
        this.params = params;
        this.callback = callback;
        this.caseNo = caseNo;
    }

    @Override
    public void onSuccess(String response) {
        switch (caseNo) {
            case 6:
                callback.onSuccess(response);
                return;
            default:
                throw new IllegalStateException("no handler for case " + caseNo);
        }
    }

    @Override
    public void onFailed(String error) {
        switch (caseNo) {
            case 6:
                callback.onFailed(error);
                callback.onFailed(new Exception(error), error);
                return;
            default:
                throw new IllegalStateException("no handler for case " + caseNo);
        }
    }
}
