package com.solnetro.base.other.helper_chat;

import android.text.TextUtils;

/**
 * What the chat window on screen shows: the chat (a user's number, or a group id for a group
 * chat) and whether it is the end-to-end encrypted chat, and the text size step of the chat
 * bubbles. The chat window sets the chat while it is open and clears it when it closes; messages
 * for the open chat count as seen.
 */
public final class ChatProperties {
    /** The number of the open one-to-one chat, or null. */
    public static volatile String activeNumber;
    /** The group id of the open group chat, or null. */
    public static volatile String activeGroupId;
    /** 1 when the open chat is the end-to-end encrypted one. */
    public static volatile int activeEncrypted;
    /** Whether the open chat is a group chat. */
    public static volatile boolean isGroupChat;
    /** Text size step of the chat bubbles: 0 small, 1 normal, 2 large, 3 huge. */
    public static volatile int textSize = 1;

    private ChatProperties() {
    }

    /** Opens a chat: a group chat when groupId is not empty. */
    public static void setActive(String number, String groupId, int encrypted) {
        activeNumber = number;
        activeGroupId = TextUtils.isEmpty(groupId) ? null : groupId;
        activeEncrypted = encrypted;
        isGroupChat = activeGroupId != null;
    }

    /** No chat is open any more. */
    public static void clear() {
        activeNumber = null;
        activeGroupId = null;
        activeEncrypted = 0;
        isGroupChat = false;
    }

    /**
     * Whether this chat is open: the group with groupId when it is not empty, else the chat with
     * number; encrypted must match too.
     */
    public static boolean isActive(String number, String groupId, int encrypted) {
        if (encrypted != activeEncrypted) {
            return false;
        }
        if (!TextUtils.isEmpty(groupId)) {
            return groupId.equals(activeGroupId);
        }
        return activeGroupId == null && number != null && number.equals(activeNumber);
    }

    public static int getTextSize() {
        return textSize;
    }
}
