package com.solnetro.base.im.chat_window;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the chat window of a chat. The chat window is named by class name, the way the dashboard
 * opens it, as it lives in the IM module.
 */
public final class Switcher {
    private static final String CHAT_WINDOW_ACTIVITY = "com.solnetro.base.im.theWindow.ChatWindowActivity";

    private Switcher() {
    }

    /** Opens the details of the contact with this number. */
    public static void switchToContactDetails(Context context, String number) {
        context.startActivity(new Intent().setClassName(context, "com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity")
                .putExtra("keyNumber", number));
    }

    /**
     * @param chatId      the group id of a group chat, otherwise the other party's number
     * @param isGroup     whether chatId is a group id
     * @param isBroadcast whether the chat is a broadcast list
     * @param isSmsChat   whether the chat goes by SMS
     * @param isEncrypted whether the chat is a secret (end-to-end encrypted) chat
     */
    public static void switchToChatWindow(Context context, String chatId, boolean isGroup, boolean isBroadcast, boolean isSmsChat, boolean isEncrypted) {
        Intent intent = new Intent().setClassName(context, CHAT_WINDOW_ACTIVITY);
        if (isGroup) {
            intent.putExtra("KEY_GROUP_ID", chatId);
        } else {
            intent.putExtra("KEY_NUMBER", chatId);
        }
        intent.putExtra("KEY_IS_BROADCAST", isBroadcast);
        intent.putExtra("KEY_IS_SMS_CHAT", isSmsChat);
        intent.putExtra("KEY_IS_ENCRYPTED", isEncrypted);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
