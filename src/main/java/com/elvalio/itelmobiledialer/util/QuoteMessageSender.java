package com.elvalio.itelmobiledialer.util;

import android.text.TextUtils;


/** Sends quote messages (JSON text quoting another message) into one chat: a number or a group. */
public final class QuoteMessageSender {
    private final String number;
    private final String groupId;
    private final int e2e;

    public QuoteMessageSender(String number, String groupId, int e2e) {
        this.number = number;
        this.groupId = groupId;
        this.e2e = e2e;
    }

    /** Sends the text into the chat as a typed text is sent: stored in the chat, then handed to the dialer service. */
    public void sendText(String text) {
        boolean isGroup = !TextUtils.isEmpty(groupId);
        com.solnetro.base.im.chat_window.messageSender.CustomizableSender.sendMessage(text, isGroup ? groupId : number, isGroup, e2e == 1);
    }
}
