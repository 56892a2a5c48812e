/*
 * On a chat transfer, replaces the agent's id, name and designation on ChatAgent with the new
 * agent's and tells the UI the new name. The picture URL and agent state keep the previous agent's
 * values.
 */
package com.elvalio.revechatsdk.message.processor;

import com.elvalio.revechatsdk.model.chat.ChatAgent;
import com.elvalio.revechatsdk.ui.UIManager;
import android.util.Log;

import messages.ChatTransfer;

import serialization.MessageSerializer;

public enum ChatTransferMessageProcessor {
    INSTANCE;

    public void processChatTransferMessage(ChatTransfer tabItem2) {
        Log.d("ChatTransferMessagePro", "processChatTransferMessage: " +
                MessageSerializer.toJson(tabItem2));
        ChatTransfer.Agent agent = tabItem2.chatTransfer;
        ChatAgent.INSTANCE.setAgentId(agent.agentId);
        ChatAgent.INSTANCE.setAgentName(agent.agentName);
        ChatAgent.INSTANCE.setDesignation(agent.designation);
        UIManager.INSTANCE.showChatTransferredMessage(agent.agentName);
    }
}
