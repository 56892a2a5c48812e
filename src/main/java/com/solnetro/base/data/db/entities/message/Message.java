package com.solnetro.base.data.db.entities.message;

import android.database.Cursor;

import com.solnetro.base.data.mime.MimeType;

import java.util.Date;

/**
 * One row of the messages table (AppDatabase.TABLE_MESSAGES): a chat message or a file message,
 * incoming or outgoing. The call id (column callerid) identifies the message.
 */
public class Message {

    public long id;
    /** The message's call id, column callerid. */
    public String callerId;
    /** The message's original call id (the id that quotes, votes and highlights name it by): its call id. */
    public String ocid;
    /** The other party's number; for a group message the sender's. */
    public String number;
    /** The group id of a group message, empty or null for a one-to-one message. */
    public String groupId;
    /** The text, or for a file message its JSON description. */
    public String content;
    public int messageType;
    public Date date;
    public int deliveryStatus;
    public boolean isOutgoing;
    /** The local path of a file message's file, once it is on the device. */
    public String filePath;
    /** Whether the message went out as a broadcast (column is_broadcast). */
    public boolean isBroadcastMessage;
    /** The call id of the message this one quotes; null when it quotes none. */
    public String qcid;
    /** How often the message was edited; 0 for an unedited message. */
    public int editCount;
    /** How the chat shows the content. */
    public MimeType mimeType = MimeType.Text;
    /** Whether the message can be shown (a file message once its file is in place). */
    public boolean isReadyToView = true;
    /** 1 while the user has not yet seen the message's notification. */
    public int notification;
    /** How long after reading the message burns, and when its burning was scheduled; 0 for never. */
    public long burnTimerMillis;
    public long burnScheduledTimeStamp;
    /** When a message sent to be delivered later is to be delivered; 0 for a message sent now. */
    public long futureSendTime;
    /** Whether the message was sent end-to-end encrypted (column is_encrypted). */
    public boolean isEncrypted;
    /** Whether the user marked the message important (column is_important). */
    public boolean isImportantMessage;

    /** The message of a message log entry (see CallLogRepo.getMessageEntryForCallByCallLog). */
    public static Message createFromMessageEntry(com.solnetro.base.data.db.mapper.MessageEntry entry) {
        Message message = new Message();
        message.callerId = entry.callID;
        message.number = entry.number;
        message.content = entry.content;
        message.date = new Date(entry.time);
        message.deliveryStatus = entry.deliveryStatus;
        message.isOutgoing = entry.isOutgoing;
        message.mimeType = entry.mimeType;
        return message;
    }

    /** A message read from the current row of a query over the messages table. */
    public static Message fromCursor(Cursor cursor) {
        Message message = new Message();
        message.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        message.callerId = cursor.getString(cursor.getColumnIndexOrThrow("callerid"));
        message.ocid = message.callerId;
        message.isImportantMessage = cursor.getInt(cursor.getColumnIndexOrThrow("is_important")) == 1;
        message.number = cursor.getString(cursor.getColumnIndexOrThrow("number"));
        message.groupId = cursor.getString(cursor.getColumnIndexOrThrow("groupid"));
        message.content = cursor.getString(cursor.getColumnIndexOrThrow("messagecontent"));
        message.messageType = cursor.getInt(cursor.getColumnIndexOrThrow("messagetype"));
        message.date = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
        message.deliveryStatus = cursor.getInt(cursor.getColumnIndexOrThrow("deliverystatus"));
        message.isOutgoing = cursor.getInt(cursor.getColumnIndexOrThrow("isoutgoing")) == 1;
        message.filePath = cursor.getString(cursor.getColumnIndexOrThrow("filepath"));
        message.isEncrypted = cursor.getInt(cursor.getColumnIndexOrThrow("is_encrypted")) == 1;
        message.isBroadcastMessage = cursor.getInt(cursor.getColumnIndexOrThrow("is_broadcast")) == 1;
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"));
        message.mimeType = mimeType == null ? MimeType.Text : MimeType.valueOf(mimeType);
        message.notification = cursor.getInt(cursor.getColumnIndexOrThrow("notification"));
        message.burnTimerMillis = cursor.getLong(cursor.getColumnIndexOrThrow("burn_timer"));
        message.burnScheduledTimeStamp = cursor.getLong(cursor.getColumnIndexOrThrow("burn_scheduled"));
        message.futureSendTime = cursor.getLong(cursor.getColumnIndexOrThrow("future_send_time"));
        message.editCount = cursor.getInt(cursor.getColumnIndexOrThrow("edit_count"));
        return message;
    }
}
