package com.solnetro.base.other.helper_chat;

import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.solnetro.base.data.db.entities.message.Message;

/** The open chat window's side of ChatWindowEventHook: one method per kind of payload. */
public interface ChatWindowEventListener {
    void onChatWindowEvent(ChatWindowEvent chatWindowEvent);

    void onChatWindowEvent(ChatWindowEvent chatWindowEvent, int position);

    void onChatWindowEvent(ChatWindowEvent chatWindowEvent, Message message);

    void onChatWindowEvent(ChatWindowEvent chatWindowEvent, String text);
}
