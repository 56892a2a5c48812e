package com.elvalio.itelmobiledialer.chat.chatWindow.theWindow;

/**
 * Reordering these constants changes their ordinal() values and compareTo() results.
 */
public enum MessageType {
    REGULAR,
    FUTURE,
    INFO,
    /** A group update (name, members) sent by the user. */
    IM_GROUP_UPDATE_SEND
}
