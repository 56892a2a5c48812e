package com.solnetro.base.data.api.rates;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.api.fileApi.FormDataType;

import java.util.HashMap;

import callback.ApiCallback;

/**
 * The API client's background requests, chosen by case number; each runs the nonce-authenticated
 * request of ApiClient.requestWithNonce on the executor's thread.
 * 3 (requestInBackground): posts body, a JSON text, to path.
 * 4 (requestAsync): posts params as a form to the route, with sentParams as the parameters of the
 * nonce request when given.
 */
public final class ApiRequestRunnable implements Runnable {

    public final ApiClient client;
    public final String path;
    public final HashMap<String, String> params;
    public final Object body;
    public final ApiCallback callback;
    public final int caseNo;

    public ApiRequestRunnable(ApiClient client, String path, HashMap<String, String> params, Object body,
            ApiCallback callback, int caseNo) {
        this.client = client;
        this.path = path;
        this.params = params;
        this.body = body;
        this.callback = callback;
        this.caseNo = caseNo;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (caseNo) {
            case 3:
                client.requestWithNonce(path, null, FormDataType.BODY_FORM_DATA, null,
                        body == null ? null : String.valueOf(body), callback, 0, false);
                return;
            case 4:
                client.requestWithNonce(path, params, FormDataType.BODY_FORM_DATA,
                        (HashMap<String, String>) body, null, callback, 0, false);
                return;
            default:
                throw new IllegalStateException("no request for case " + caseNo);
        }
    }
}
