package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners;

/**
 * Told by IMHistoryFetcher what to fetch next: a thread found in the thread list (a group id when
 * isGroup, otherwise a user), or that a one-thread fetch came back empty.
 */
public interface IMHistoryFetchUserWiseFetchCommandListener {
    void fetchUserWise(String target, boolean isGroup);

    void onEmptyResponseFound();
}
