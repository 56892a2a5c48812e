package com.elvalio.api.fileApi;

/**
 * One GET request for FetchTask: the full URL, query included, and who gets the answer.
 */
public final class FetchRequest {
    public final String url;
    public final DataCallback callback;

    public FetchRequest(String url, DataCallback callback) {
        this.url = url;
        this.callback = callback;
    }
}
