package com.elvalio.revechatsdk.state;

/**
 * Where the current chat stands: none, requested, waiting in the queue, served, or closed.
 */
public enum ChatState {
    IDLE,
    INITIATED,
    QUEUED,
    CHATTING,
    ENDED
}
