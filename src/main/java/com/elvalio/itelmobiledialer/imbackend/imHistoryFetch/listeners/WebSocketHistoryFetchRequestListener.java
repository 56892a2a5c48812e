package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners;

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.WebSocketHistoryFetchRequestData;

/**
 * The side that owns the WebSocket and sends history requests over it; registered with
 * WebSocketHistoryEventHock.addListener.
 */
public interface WebSocketHistoryFetchRequestListener {
    void requestToFetchIMHistory(WebSocketHistoryFetchRequestData requestData);
}
