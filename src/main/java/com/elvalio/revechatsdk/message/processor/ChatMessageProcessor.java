/*
 * Forwards one incoming chat message to UIManager for display in the chat area and logs the third
 * argument. Any exception from the UI call is logged with its message and swallowed, so the caller
 * never sees it.
 */
package com.elvalio.revechatsdk.message.processor;

import android.content.Context;
import android.util.Log;

import com.elvalio.revechatsdk.ui.UIManager;

import packet.ChatMessage;

public enum ChatMessageProcessor {
    INSTANCE;

    public void processChatMessage(Context context, ChatMessage chatMessage, String agentName) {
        Log.d("ChatMessageProcessor", "processing chat message from agent: " + agentName);
        try {
            UIManager.INSTANCE.appendMessageFromAgentToChatArea(context, chatMessage, agentName);
        } catch (Exception e) {
            Log.e("ChatMessageProcessor", "processing chat message from agent: " + e.getMessage());
        }
    }
}
