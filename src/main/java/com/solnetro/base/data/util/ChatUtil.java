package com.solnetro.base.data.util;

import com.solnetro.base.data.db.entities.message.Message;

/** Helpers of the chat screens around stored messages. */
public final class ChatUtil {

    private ChatUtil() {
    }

    /** The text a quote carries of the quoted message: its content, or "" when it is not stored. */
    public static String getQuoteMessageData(Message quoted) {
        if (quoted == null || quoted.content == null) return "";
        return quoted.content;
    }
}
