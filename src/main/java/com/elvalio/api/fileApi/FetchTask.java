/*
 * doInBackground stores the request and any failure text in fields, and onPostExecute reads them
 * to pick one of the callback's two methods. A null result always means failure, so an empty but
 * successful body still reaches onSuccess as "".
 */
package com.elvalio.api.fileApi;

import android.os.AsyncTask;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Makes the GET request of a FetchRequest off the main thread and hands the response text, or the
 * reason it failed, to the request's callback on the main thread.
 */
public final class FetchTask extends AsyncTask<FetchRequest, Void, String> {
    private FetchRequest request;
    private String error;

    @Override
    protected String doInBackground(FetchRequest... requests) {
        // Only the first request is used. Callers must pass at least one.
        request = requests[0];
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build();
        // Try-with-resources closes the response, and its body with it, on every path.
        try (Response response = client.newCall(new Request.Builder().url(request.url).get().build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                error = "Request failed with HTTP status " + response.code();
                return null;
            }
            return body.string();
        } catch (Exception e) {
            Timber.tag("OKHttpRequest").e(e, "getData failed");
            // Some exceptions carry no message, so toString stands in and onFailed gets a non-null
            // reason here.
            error = e.getMessage() != null ? e.getMessage() : e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        // A request without a callback is still fetched, but its answer is dropped.
        if (request.callback == null) {
            return;
        }
        if (response != null) {
            request.callback.onSuccess(response);
        } else {
            request.callback.onFailed(error);
        }
    }
}
