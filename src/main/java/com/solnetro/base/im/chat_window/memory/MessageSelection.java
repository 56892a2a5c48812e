package com.solnetro.base.im.chat_window.memory;

import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.mime.MimeType;

import java.util.ArrayList;
import java.util.List;

/** The messages selected in the chat window, in the order they were selected. */
public final class MessageSelection {
    private static final List<Message> selected = new ArrayList<>();

    private MessageSelection() {
    }

    /** Selects the message, or unselects it when it is selected already. */
    public static synchronized void addOrRemove(Message message) {
        if (message == null) {
            return;
        }
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).callerId.equals(message.callerId)) {
                selected.remove(i);
                return;
            }
        }
        selected.add(message);
    }

    public static synchronized void exitSelection() {
        selected.clear();
    }

    /** Clears the selection; refresh asks the open chat window to redraw its list. */
    public static void exitSelection(boolean refresh) {
        exitSelection();
        if (refresh) {
            com.solnetro.base.other.helper_chat.ChatWindowEventHook.dispatchEvent(
                    com.elvalio.itelmobiledialer.types.ChatWindowEvent.GrantedStoragePermission);
        }
    }

    public static synchronized Message getFirstSelected() {
        return selected.isEmpty() ? null : selected.get(0);
    }

    public static synchronized List<Message> getSelected() {
        return new ArrayList<>(selected);
    }

    /** Whether an SMS (message type 3, 4 or 5) is selected. */
    public static synchronized boolean containsSMS() {
        for (Message message : selected) {
            if (message.messageType >= 3 && message.messageType <= 5) {
                return true;
            }
        }
        return false;
    }

    /** Whether a confidential (burning) message is selected. */
    public static synchronized boolean hasConfide() {
        for (Message message : selected) {
            if (message.burnTimerMillis > 0) {
                return true;
            }
        }
        return false;
    }

    public static synchronized boolean doesNotHaveAlreadyDeletedMessage() {
        for (Message message : selected) {
            if (message.mimeType == MimeType.Deleted) {
                return false;
            }
        }
        return true;
    }
}
