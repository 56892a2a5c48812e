/*
 * Single-instance enum that receives agent status data routed from IQProcessor. It also holds
 * fixed status strings: two for agent availability and four for visitor progress.
 */
package com.elvalio.revechatsdk.message.processor;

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
        throw null;
    }
}
