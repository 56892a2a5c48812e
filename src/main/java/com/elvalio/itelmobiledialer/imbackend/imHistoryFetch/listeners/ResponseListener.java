package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners;

/**
 * Told the outcome of one history fetch: the response text on success, the error or raw response
 * (or "timeout") on failure.
 */
public interface ResponseListener {
    void onSuccess(String response);

    void onFailed(String error);
}
