/*
 * Single-instance enum that IQProcessor calls when an IQ payload has a session key.
 */
package com.elvalio.revechatsdk.message.processor;

import messages.SessionMessage;

public enum SessionMessageProcessor {
    INSTANCE;

    public void processSessionMessage(SessionMessage sessionMessage) {
        throw null;
    }
}
