package com.elvalio.itelmobiledialer.util;

import android.text.TextUtils;

import com.solnetro.base.apputil.utils.services.MessageBag;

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

    /** Sends the text into the chat through the chat session. */
    public void sendText(String text) {
        MessageBag.Builder builder = MessageBag.newBuilder().messageData(text).e2e(e2e);
        if (!TextUtils.isEmpty(groupId)) {
            builder.groupId(groupId);
        } else {
            builder.number(number);
        }
        ChatSessionHolder.getInstance().sendMessage(builder.build());
    }
}
