package com.elvalio.itelmobiledialer.signalling.newMessaging;

import java.util.Map;

/**
 * An IM request (SIP MESSAGE) the server sent, to be processed (messaging.MessageProcessor): its
 * Call-ID, its message type (the ordinal of its Message-Type header's MessageType), its headers
 * (names in lower case) and its body.
 */
public final class NewMessage {
    public final String callId;
    public final int type;
    public final Map<String, String> headers;
    public final String body;

    public NewMessage(String callId, int type, Map<String, String> headers, String body) {
        this.callId = callId;
        this.type = type;
        this.headers = headers;
        this.body = body;
    }

    /** The value of a header, trimmed, or "" when the request has none. */
    public String header(String name) {
        String value = headers.get(name);
        return value == null ? "" : value.trim();
    }
}
