/*
 * Routes an IQ frame by the top-level key it carries. Gson deserialises the whole JSON object into
 * the matching message class, and the result goes to that class's processor.
 */
package com.elvalio.revechatsdk.message.processor;

import common.StringUtils;

import android.util.Log;

import com.google.gson.Gson;

import messages.AgentStatus;
import messages.ChatSessionResponse;
import messages.SessionMessage;
import messages.ChatTransfer;

import org.json.JSONObject;

public enum IQProcessor {
    INSTANCE;

    public void processIQ(JSONObject jsonObject) {
        // A new Gson is built on each call. The whole frame is parsed, not just the keyed
        // sub-object, so each message class reads its own key from the top level.
        Gson gson = new Gson();

        Log.d("IQProcessor", "processIQ: " + jsonObject);

        // Chat Session Response
        if (jsonObject.has("chatSession")) {
            // The keys are tested in a fixed order and only the first match runs, so a frame
            // holding both "chatSession" and "session" goes only to ChatSessionResponseProcessor.
            // A frame with none of the four keys is logged and otherwise ignored.
            ChatSessionResponse chatSessionResponse = StringUtils.checkNotNull(gson.fromJson(jsonObject.toString(), ChatSessionResponse.class));
            ChatSessionResponseProcessor.INSTANCE.processChatSessionResponse(chatSessionResponse);
        }

        // Session Message
        else if (jsonObject.has("session")) {
            SessionMessage sessionMessage = StringUtils.checkNotNull(gson.fromJson(jsonObject.toString(), SessionMessage.class));
            SessionMessageProcessor.INSTANCE.processSessionMessage(sessionMessage);
        }

        // Agent Status Message
        else if (jsonObject.has("agentStatus")) {
            AgentStatus agentStatus = StringUtils.checkNotNull(gson.fromJson(jsonObject.toString(), AgentStatus.class));
            AgentStatusMessageProcessor.INSTANCE.processAgentStatusMessage(agentStatus);
        }

        // Chat Transfer Message
        else if (jsonObject.has("chatTransfer")) {
            ChatTransfer chatTransfer = StringUtils.checkNotNull(gson.fromJson(jsonObject.toString(), ChatTransfer.class));
            ChatTransferMessageProcessor.INSTANCE.processChatTransferMessage(chatTransfer);
        }
    }
}
