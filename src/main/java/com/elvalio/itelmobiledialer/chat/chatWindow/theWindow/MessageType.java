package com.elvalio.itelmobiledialer.chat.chatWindow.theWindow;

/**
 * Reordering these constants changes their ordinal() values and compareTo() results.
 */
public enum MessageType {
    REGULAR,
    FUTURE,
    INFO
}
