package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch;

/**
 * When IM history is fetched, which decides how IMHistoryFetchManager fetches it: everything
 * after sign-up, what came in while the user was away from the dashboard, one conversation, or a
 * manual refresh of the chat list.
 */
public enum IMHistoryFetchType {
    IM_HISTORY_FETCH_ALL_AFTER_SIGN_UP,
    IM_HISTORY_FETCH_INACTIVITY,
    IM_HISTORY_FETCH_USER_WISE,
    IM_HISTORY_REFRESH_MANUAL_CHAT_LIST
}
