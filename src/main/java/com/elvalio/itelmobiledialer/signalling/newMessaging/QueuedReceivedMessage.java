package com.elvalio.itelmobiledialer.signalling.newMessaging;

import java.util.Map;

/**
 * One received IM request (SIP MESSAGE) waiting in the receive queue: its body (payload), its
 * Call-ID (id), its message type (type: the ordinal of the Message-Type header's MessageType,
 * REGULAR when it has none) and its headers (extra; names in lower case).
 */
public final class QueuedReceivedMessage {
    public final String payload;
    public final String id;
    public final int type;
    public final Map<String, String> extra;

    public QueuedReceivedMessage(String payload, String id, int type, Map<String, String> extra) {
        this.payload = payload;
        this.id = id;
        this.type = type;
        this.extra = extra;
    }
}
