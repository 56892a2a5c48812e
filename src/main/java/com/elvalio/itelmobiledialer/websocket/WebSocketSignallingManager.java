package com.elvalio.itelmobiledialer.websocket;

/**
 * Base of the WebSocket signalling managers (OkHttp and AndroidAsync): keeps the state of the
 * connection to the signalling server, which its transports move through as they connect,
 * register, lose the connection or fail.
 */
public abstract class WebSocketSignallingManager {

    /** Where the connection to the signalling server stands. */
    public enum WebSocketConnectionState {
        CONNECTING,
        CONNECTED,
        REGISTERING,
        REGISTERED,
        CLOSED,
        ERROR
    }

    /** Closed until a transport starts connecting. */
    protected volatile WebSocketConnectionState state = WebSocketConnectionState.CLOSED;

    public WebSocketConnectionState getState() {
        return state;
    }
}
