package com.solnetro.base.other.helper_chat;

import com.elvalio.itelmobiledialer.util.QuoteMessageSender;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;

import androidx.camera.camera2.internal.i_2;

/** The message the chat window quotes in the reply being typed; quote mode lasts until it is sent or closed. */
public final class MessageQuoteInfo {
    public static volatile boolean isInQuoteMode;
    public static volatile Message quotedMessage;

    private MessageQuoteInfo() {
    }

    public static void set(Message message) {
        quotedMessage = message;
        isInQuoteMode = true;
    }

    public static void clear() {
        quotedMessage = null;
        isInQuoteMode = false;
    }

    /** Sends text as a reply quoting the quoted message, into the chat of number or groupId. */
    public static void send(String text, String number, String groupId, boolean encrypted) {
        Message quoted = quotedMessage;
        if (quoted == null) {
            return;
        }
        Executor.ex(new i_2(new QuoteMessageSender(number, groupId, encrypted ? 1 : 0), 25, quoted.callerId, text));
    }
}
