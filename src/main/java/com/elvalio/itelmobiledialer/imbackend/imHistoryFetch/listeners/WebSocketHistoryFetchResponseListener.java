package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners;

/**
 * Gets the answer to one history request sent over the WebSocket, or "timeout" when none came.
 */
public interface WebSocketHistoryFetchResponseListener {
    void onResponseReceived(boolean success, String response);
}
