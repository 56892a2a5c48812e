package com.elvalio.itelmobiledialer.util;

/**
 * The chat a message edit is broadcast for: the message type sent with it and the session it
 * belongs to (MessageBroadcastTask puts both in the dialer GUI intent).
 */
public abstract class DialerConfig {
    public String messageType;
    public String sessionId;
}
