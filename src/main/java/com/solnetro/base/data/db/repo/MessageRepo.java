package com.solnetro.base.data.db.repo;

import android.content.ContentValues;

import app.messagelog.FileMessageParams;

import com.solnetro.base.data.db.AppDatabase;

/** Reads and writes the messages of the app's database. */
public final class MessageRepo {
    private static final MessageRepo instance = new MessageRepo();

    private MessageRepo() {
    }

    public static MessageRepo get() {
        return instance;
    }

    /**
     * Stores one message log row. The chat's number is the other party: the receiver of an
     * outgoing message, the sender of an incoming one. Returns the new row id, or -1 on failure.
     */
    public long createMessageLog(FileMessageParams params) {
        ContentValues values = new ContentValues();
        values.put("number", params.isOutgoing ? params.toNumber : params.fromNumber);
        values.put("fromnumber", params.fromNumber);
        values.put("tonumber", params.toNumber);
        values.put("sendernumber", params.senderNumber);
        values.put("applicationname", params.applicationName);
        values.put("messagecontent", params.messageText);
        values.put("messagetype", params.messageType);
        values.put("emoji", params.emoji);
        values.put("emojitext", params.emojiText);
        values.put("date", params.timestamp);
        values.put("duration", params.duration);
        values.put("readstatus", params.readStatus);
        values.put("deliverystatus", params.deliveryStatus);
        values.put("progress", params.progress);
        values.put("status", params.status);
        values.put("isoutgoing", params.isOutgoing ? 1 : 0);
        values.put("filepath", params.filePath);
        values.put("attachmentcount", params.attachmentCount);
        values.put("securedata", params.secureData);
        values.put("previewurl", params.previewUrl);
        return AppDatabase.get().getWritableDatabase().insert(AppDatabase.TABLE_MESSAGES, null, values);
    }

    /** Sets the delivery status of the message with this call id. */
    public void updateMessageDeliveryStatus(String callId, int status) {
        ContentValues values = new ContentValues();
        values.put("deliverystatus", status);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values, "callerid = ?", new String[]{callId});
    }
}
