/*
 * Receives chat transfer data from IQProcessor when an IQ payload has a chatTransfer key, and logs
 * it serialized to JSON.
 */
package com.elvalio.revechatsdk.message.processor;

import android.util.Log;

import messages.TabItem2;

import serialization.MessageSerializer;

public enum ChatTransferMessageProcessor {
    INSTANCE;

    public void processChatTransferMessage(TabItem2 tabItem2) {
        Log.d("ChatTransferMessagePro", "processChatTransferMessage: " +
                MessageSerializer.toJson(tabItem2));
        throw null;
    }
}
