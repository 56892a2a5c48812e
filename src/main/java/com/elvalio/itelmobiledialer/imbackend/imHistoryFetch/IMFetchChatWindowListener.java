package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch;

/**
 * The chat window's side of a user-wise history fetch: told when the thread has no older
 * messages, so it stops offering swipe up to fetch more.
 */
public interface IMFetchChatWindowListener {
    void stopSwipeUpToFetch();
}
