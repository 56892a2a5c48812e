package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch;

/**
 * Thrown when a history fetch is requested before any WebSocket request listener has been added.
 */
public class DialerServiceNotRegisteredAsWebSocketRequestListenerException extends Exception {

    public DialerServiceNotRegisteredAsWebSocketRequestListenerException() {
        super("No WebSocket request listener is registered for history fetches");
    }
}
