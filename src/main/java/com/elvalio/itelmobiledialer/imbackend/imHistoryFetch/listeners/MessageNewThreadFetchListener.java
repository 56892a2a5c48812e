package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners;

/**
 * Told the outcome of a fetch for threads not stored yet (the chat list's pull to refresh).
 */
public interface MessageNewThreadFetchListener {
    void onNewThreadFound();

    void messageFetchComplete();

    void messageFetchFailed();
}
