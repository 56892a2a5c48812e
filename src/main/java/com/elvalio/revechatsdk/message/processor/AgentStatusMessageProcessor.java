/*
 * Applies an agent status frame to shared singletons. The agent's id, name, designation, picture
 * and YES/NO state are written to ChatAgent. The frame's visitor status then picks the matching
 * VisitorState, ChatState and UI screen. The string constants are the wire values it compares
 * against, and ChatSessionResponseProcessor reuses the initiate and queue ones.
 */
package com.elvalio.revechatsdk.message.processor;

import com.elvalio.revechatsdk.model.chat.ChatAgent;
import com.elvalio.revechatsdk.model.chat.ChatSession;
import com.elvalio.revechatsdk.state.AgentState;
import com.elvalio.revechatsdk.state.ChatState;
import com.elvalio.revechatsdk.state.VisitorState;
import com.elvalio.revechatsdk.ui.UIManager;
import com.google.android.play.core.appupdate.ChatVisitorSession;
import android.util.Log;

import messages.AgentStatus;

public enum AgentStatusMessageProcessor {
    INSTANCE;

    public static final String AGENT_STATUS_YES = "yes";
    public static final String AGENT_STATUS_NO = "no";
    public static final String VISITOR_STATUS_IDLE = "idle";
    public static final String VISITOR_STATUS_INITIATE = "initiate";
    public static final String VISITOR_STATUS_QUEUE = "queue";
    public static final String VISITOR_STATUS_CHATTING = "chatting";

    public void processAgentStatusMessage(AgentStatus agentStatus) {
        Log.d("AgentStatusMessagePro", "processAgentStatusMessage: ");
        AgentStatus.Status status = agentStatus.agentStatus;
        ChatAgent agent = ChatAgent.INSTANCE;
        agent.setAgentId(status.agentId);
        agent.setAgentName(status.agentName);
        agent.setDesignation(status.designation);
        agent.setAgentProfilePictureUrl(status.picture);
        // Only the exact string "yes" makes the agent YES; any other value, including null, gives
        // NO.
        agent.setAgentState(AGENT_STATUS_YES.equals(status.status) ? AgentState.YES : AgentState.NO);
        // A visitorStatus that matches none of the four cases leaves chat state and UI untouched,
        // though the agent fields above are already overwritten. A null value makes the String
        // switch throw NullPointerException.
        switch (status.visitorStatus) {
            case VISITOR_STATUS_CHATTING:
                ChatVisitorSession.current.h = VisitorState.CHATTING;
                ChatSession.INSTANCE.setChatState(ChatState.CHATTING);
                UIManager.INSTANCE.chatRequestAccepted();
                break;
            case VISITOR_STATUS_QUEUE:
                ChatVisitorSession.current.h = VisitorState.QUEUE;
                ChatSession.INSTANCE.setChatState(ChatState.QUEUED);
                // This frame carries no queue number, so the number shown is whatever ChatSession
                // already holds, last set by a chat session response.
                UIManager.INSTANCE.showQueueInterface(ChatSession.INSTANCE.getQueueNo());
                break;
            case VISITOR_STATUS_INITIATE:
                ChatVisitorSession.current.h = VisitorState.INITIATE;
                ChatSession.INSTANCE.setChatState(ChatState.INITIATED);
                UIManager.INSTANCE.showChatInitiateInterface();
                break;
            case VISITOR_STATUS_IDLE:
                ChatVisitorSession.current.h = VisitorState.IDLE;
                ChatSession.INSTANCE.setChatState(ChatState.IDLE);
                UIManager.INSTANCE.showPreChatForm();
                break;
        }
    }
}
