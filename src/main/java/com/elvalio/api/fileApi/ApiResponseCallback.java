/*
 * Adapts an ApiCallback to the r_2 handler type. Every outcome is delivered on the main thread by
 * posting notifier Runnables to a Handler on the main Looper. The constructor sets the mode: 0 for
 * the one-argument form, 1 when a type is passed. The mode picks the callbackType each notifier
 * receives. In mode 1 the response body is also sorted by a status code before dispatch. Both
 * constructors set parseJson to false.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import callback.ApiCallback;

public final class ApiResponseCallback extends androidx.camera.core.impl.utils.r_2 {
    public final int mode;
    public final boolean parseJson;
    public final ApiCallback callback;

    /**
     * The type argument is not stored, so any value selects mode 1.
     */
    public ApiResponseCallback(ApiCallback apiCallback, int type) {
        this.mode = 1;
        this.callback = apiCallback;
        this.parseJson = false;
    }

    public ApiResponseCallback(ApiCallback apiCallback) {
        this.mode = 0;
        this.parseJson = false;
        this.callback = apiCallback;
    }

    @Override
    public final void k(Exception exception) {
        // Both modes end in the same two onFailed calls on the main thread. Only the ErrorNotifier
        // type code differs, 1 or 2.
        int type = mode;
        ApiCallback apiCallback = callback;
        switch (type) {
            case 0:
                new Handler(Looper.getMainLooper()).post(new ErrorNotifier(apiCallback, exception, 1));
                return;
            default:
                new Handler(Looper.getMainLooper()).post(new ErrorNotifier(apiCallback, exception, 2));
        }
    }

    @Override
    public final void l(Exception exception, String requestTag) {
        // requestTag is forwarded as the second argument of the tagged onFailed call.
        int type = mode;
        ApiCallback apiCallback = callback;
        switch (type) {
            case 0:
                new Handler(Looper.getMainLooper()).post(new ExceptionNotifier(apiCallback, exception, requestTag, 2));
                return;
            default:
                new Handler(Looper.getMainLooper()).post(new ExceptionNotifier(apiCallback, exception, requestTag, 3));
        }
    }

    @Override
    public final void n(String response) {
        int type = mode;
        boolean parseJson = this.parseJson;
        ApiCallback cb = callback;
        switch (type) {
            case 0:
                // With parseJson false, the raw string goes to onSuccess through ResponseNotifier
                // type 5.
                if (!parseJson) {
                    new Handler(Looper.getMainLooper()).post(new ResponseNotifier(cb, response, 5));
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    new Handler(Looper.getMainLooper()).post(new com.google.firebase.concurrent.a(21, cb, jsonObject));
                } catch (JSONException e) {
                    // If the body is not a JSON object, the raw text still reaches onSuccess (type
                    // 6) and the parse error is logged.
                    new Handler(Looper.getMainLooper()).post(new ResponseNotifier(cb, response, 6));
                    Timber.tag("OKHttpRequest").e("apiResponseListener OKHttpRequest error: %s", new Object[]{e.getMessage()});
                    return;
                }
                return;
            default:
                try {
                    JSONObject json = new JSONObject(response);
                    int status = -1;

                    // The first key present, in this fixed order, supplies the status. A body with
                    // both status and result uses status. A non-numeric value makes getInt throw
                    // JSONException, which lands in the catch below.
                    if (json.has("status")) {
                        status = json.getInt("status");
                    } else if (json.has("Status")) {
                        status = json.getInt("Status");
                    } else if (json.has("errorCode")) {
                        status = json.getInt("errorCode");
                    } else if (json.has("statusCode")) {
                        status = json.getInt("statusCode");
                    } else if (json.has("status_code")) {
                        status = json.getInt("status_code");
                    } else if (json.has("result")) {
                        status = json.getInt("result");
                    } else {
                        // A body with no recognised status key is reported as a failure (type 7).
                        new Handler(Looper.getMainLooper()).post(new ResponseNotifier(cb, response, 7));
                        return;
                    }

                    // 0 and 118 count as success (type 8). 106, 108 and 110 also reach onSuccess
                    // (type 9) and only log that a nonce is needed. Any other code, for example
                    // 500, goes to onFailed (type 10).
                    if (status == 0 || status == 118) {
                        new Handler(Looper.getMainLooper()).post(new ResponseNotifier(cb, response, 8));
                    } else if (status == 106 || status == 108 || status == 110) {
                        new Handler(Looper.getMainLooper()).post(new ResponseNotifier(cb, response, 9));
                        Timber.tag("FileApi").d("Need nonce again");
                    } else {
                        new Handler(Looper.getMainLooper()).post(new ResponseNotifier(cb, response, 10));
                    }

                } catch (JSONException e) {
                    // If the body is not JSON and parseJson is false, as both constructors set it,
                    // the text goes to onSuccess as type 11.
                    if (!parseJson) {
                        new Handler(Looper.getMainLooper()).post(new ResponseNotifier(cb, response, 11));
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new androidx.camera.camera2.internal.i_2(cb, 14, e, response));
                }
        }
    }
}
