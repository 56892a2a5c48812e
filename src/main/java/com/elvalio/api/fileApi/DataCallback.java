package com.elvalio.api.fileApi;

/**
 * The answer of a plain GET request made through FetchTask: the response text, or the reason it
 * failed.
 */
public interface DataCallback {
    void onSuccess(String response);

    void onFailed(String error);
}
