/*
 * Single-instance enum that IQProcessor calls when an IQ payload has a chatSession key.
 */
package com.elvalio.revechatsdk.message.processor;

import messages.ChatSessionResponse;

public enum ChatSessionResponseProcessor {
    INSTANCE;

    public void processChatSessionResponse(ChatSessionResponse chatSessionResponse) {
        throw null;
    }
}
