package com.elvalio.itelmobiledialer.util;

/** One chat send of the dialer's chat session: whether what it sends is end-to-end encrypted. */
public class ChatSession {
    /** The state of the chat session of the dialer service; 0 until a session is prepared. */
    public static int sessionState;

    public boolean encrypted;
}
