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

    /** Whether a file message (image, video, audio or document) is selected. */
    public static synchronized boolean containsFile() {
        for (Message message : selected) {
            if (isFile(message)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFile(Message message) {
        return message.mimeType == MimeType.Image || message.mimeType == MimeType.Video
                || message.mimeType == MimeType.Audio || message.mimeType == MimeType.Document;
    }

    /** Sends the selected messages, in order, to a chat: a file as a new file message, any other as its text. */
    public static void sendSelectedMessages(String target, boolean isGroup, boolean encrypted) {
        for (Message message : getSelected()) {
            if (isFile(message) && message.filePath != null && !message.filePath.isEmpty()) {
                com.solnetro.base.im.chat_window.messageSender.CustomizableSender.sendFileMessageWithCaption(message.filePath,
                        new java.io.File(message.filePath).getName(), "", target, isGroup, encrypted);
            } else {
                com.solnetro.base.im.chat_window.messageSender.CustomizableSender.sendMessage(message.content, target, isGroup, encrypted);
            }
        }
    }
}
