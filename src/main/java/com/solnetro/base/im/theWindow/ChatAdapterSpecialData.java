package com.solnetro.base.im.theWindow;

/**
 * State the chat window's adapter shares with its view holders: the call id of the last message
 * that was on screen when the chat was last viewed, where the "last message" marker is shown.
 */
public final class ChatAdapterSpecialData {

    public static String lastViewedId = "";

    private ChatAdapterSpecialData() {
    }
}
