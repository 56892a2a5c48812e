package com.elvalio.revechatsdk.state;

/**
 * The visitor's status as the server reports it (AgentStatusMessageProcessor's VISITOR_STATUS_*).
 */
public enum VisitorState {
    IDLE,
    INITIATE,
    QUEUE,
    CHATTING
}
