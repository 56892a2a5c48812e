/*
 * Names three kinds of search: contacts, calls and chats.
 */
package com.elvalio.itelmobiledialer.dashboard.search;

public enum SearchEvent {
    CONTACT_SEARCH,
    CALL_SEARCH,
    CHAT_SEARCH,
}
