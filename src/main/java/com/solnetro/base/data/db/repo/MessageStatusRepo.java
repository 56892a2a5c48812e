/*
 * Keeps per-receiver delivery and seen times for messages, through one shared instance. insertAll
 * writes whole rows in one transaction, while delivered and seen change a single time column
 * through upsert and then set the message's overall status in MessageRepo. getByCallId filters
 * getAll in memory rather than querying.
 */
package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.MessageStatus;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes when each message was delivered to and seen by each receiver. */
public final class MessageStatusRepo {
    /**
     * Created once when the class loads; get() hands out this same object.
     */
    private static final MessageStatusRepo instance = new MessageStatusRepo();

    private MessageStatusRepo() {
    }

    public static MessageStatusRepo get() {
        return instance;
    }

    /** Stores each entry; an entry for the same message and receiver is replaced. A null list does nothing. */
    public void insertAll(List<MessageStatus> list) {
        if (list == null) {
            return;
        }
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        // If any insert throws, endTransaction runs without setTransactionSuccessful, so the whole
        // list is rolled back.
        db.beginTransaction();
        try {
            for (MessageStatus status : list) {
                ContentValues values = new ContentValues();
                values.put("callerid", status.callerId);
                values.put("receiver", status.receiver);
                values.put("delivered_time", status.deliveredTime);
                values.put("seen_time", status.seenTime);
                // Every column is supplied, so a replaced row loses nothing.
                db.insertWithOnConflict(AppDatabase.TABLE_MESSAGE_STATUS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<MessageStatus> getAll() {
        List<MessageStatus> list = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGE_STATUS,
                new String[]{"callerid", "receiver", "delivered_time", "seen_time"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                MessageStatus status = new MessageStatus();
                status.callerId = cursor.getString(0);
                status.receiver = cursor.getString(1);
                status.deliveredTime = cursor.getLong(2);
                status.seenTime = cursor.getLong(3);
                list.add(status);
            }
        }
        return list;
    }

    /** The receivers' entries of the message of callerId. */
    public List<MessageStatus> getByCallId(String callerId) {
        List<MessageStatus> list = new ArrayList<>();
        // Reads the whole table for each call, so the cost grows with all stored statuses. A null
        // callerId matches no row.
        for (MessageStatus status : getAll()) {
            if (status.callerId != null && status.callerId.equals(callerId)) {
                list.add(status);
            }
        }
        return list;
    }

    /** Records that the message reached this receiver at time (ms); the message row becomes delivered (200). */
    public void delivered(String callerId, String receiver, long time) {
        upsert(callerId, receiver, "delivered_time", time);
        // The message row is marked after the receiver's row is written, so the two stay in step
        // even for a new receiver.
        MessageRepo.get().updateMessageDeliveryStatus(callerId, 200);
    }

    /** Records that this receiver saw the message at time (ms); the message row becomes seen (3210). */
    public void seen(String callerId, String receiver, long time) {
        upsert(callerId, receiver, "seen_time", time);
        MessageRepo.get().updateMessageDeliveryStatus(callerId, 3210);
    }

    private void upsert(String callerId, String receiver, String column, long time) {
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        // Null becomes "" because "receiver = ?" never matches a NULL column. For example,
        // delivered then seen with a null receiver both hit the same row instead of inserting two.
        String safeReceiver = receiver == null ? "" : receiver;
        ContentValues values = new ContentValues();
        values.put(column, time);
        // Update first, and insert only when no row matched. This way the other time column of an
        // existing row keeps its value, unlike the full-row replace in insertAll.
        if (db.update(AppDatabase.TABLE_MESSAGE_STATUS, values, "callerid = ? AND receiver = ?",
                new String[]{callerId, safeReceiver}) == 0) {
            values.put("callerid", callerId);
            values.put("receiver", safeReceiver);
            db.insert(AppDatabase.TABLE_MESSAGE_STATUS, null, values);
        }
    }
}
