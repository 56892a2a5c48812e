package com.elvalio.itelmobiledialer.websocket;

import org.json.JSONObject;

/**
 * Listener of a WebSocket signalling manager: receives each message from the server once the
 * connection is up, the close of the connection, and errors.
 */
public interface WebSocketChannelEvents {
    void onWebSocketMessage(JSONObject message);

    void onWebSocketClose();

    void onWebSocketError(String description);
}
