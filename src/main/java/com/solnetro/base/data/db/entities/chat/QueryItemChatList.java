package com.solnetro.base.data.db.entities.chat;

/**
 * One row of the chat list query: a chat (a group, or the other party of a one-to-one chat) with
 * its newest message and its count of unread incoming messages.
 */
public class QueryItemChatList {
    /** The group id for a group chat, the other party's number otherwise. */
    public String chatId;
    public boolean isGroup;
    /** The other party's number (for a group chat, the number of the newest message). */
    public String number;
    public String groupId;
    /** The contact's name, when the number is in the address book. */
    public String contactName;
    public String messageContent;
    public int messageType;
    public long date;
    public boolean isOutgoing;
    public int deliveryStatus;
    public boolean isEncrypted;
    public int unseenCount;
    /** The subscriber's presence, when the number belongs to an app user; -1 otherwise. */
    public int onlineStatus = -1;
}
