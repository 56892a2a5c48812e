package com.solnetro.base.other.helper_chat;

/** The chat of the open chat window: a group id in a group chat, else the other party's number. */
public final class Target {
    public static volatile String target;

    private Target() {
    }
}
