package com.elvalio.revechatsdk.state;

/**
 * Whether an agent serves the chat; NO until one is assigned.
 */
public enum AgentState {
    NO,
    YES
}
