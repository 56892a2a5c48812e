package com.solnetro.base.im.chat_window.memory;

import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.im.messageBurn.BurnHookNew;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;

/** Points the open chat window at one message: it scrolls there and marks it. */
public final class MessageHighlighter {
    /** The call id of the message marked now; null when none is. */
    public static volatile String highlighted;

    private MessageHighlighter() {
    }

    /** Scrolls the chat window to the message of ocid (its position counted from the newest) and marks it. */
    public static void highLight(String ocid) {
        if (ocid == null) {
            return;
        }
        highlighted = ocid;
        Executor.ex(() -> {
            int position = MessageRepo.get().getPositionInChat(ocid);
            if (position >= 0) {
                ChatWindowEventHook.dispatchEvent(ChatWindowEvent.Highlight, position);
            }
        });
    }

    /** The message of callerId has burned: its timer stops and the list shows it burned. */
    public static void burn(String callerId) {
        BurnHookNew.burnTimeMap.remove(callerId);
        BurnHookNew.burnTextViewMap.remove(callerId);
        MessageRepo.get().notifyChatListChanged();
    }
}
