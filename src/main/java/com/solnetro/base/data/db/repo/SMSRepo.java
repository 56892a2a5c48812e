package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.sms.SmsLogEntry;

/** The SMS log of the app's database: one row per SMS, found again by its request id. */
public final class SMSRepo {
    private static final SMSRepo instance = new SMSRepo();

    private SMSRepo() {
    }

    public static SMSRepo get() {
        return instance;
    }

    /** Writes one SMS to the log. */
    public void createSMSLog(SmsLogEntry entry) {
        ContentValues values = new ContentValues();
        values.put("number", entry.number);
        values.put("date", entry.time);
        values.put("content", entry.content);
        values.put("status", entry.status);
        values.put("request_id", entry.request_id);
        values.put("future_time", entry.futureTime);
        values.put("groupid", entry.groupId);
        AppDatabase.get().getWritableDatabase().insert(AppDatabase.TABLE_SMS_LOG, null, values);
    }

    /** The group that the SMS of this request id went to, or null when there is none. */
    public String getGroupIDByRequestId(String requestId) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT groupid FROM " + AppDatabase.TABLE_SMS_LOG
                + " WHERE request_id = ? LIMIT 1", new String[]{requestId})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The SMS of this request id as it was logged, or null when there is none. */
    public SmsLogEntry getSMSByRequestId(String requestId) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT number, date, content, status, request_id, future_time, groupid FROM "
                + AppDatabase.TABLE_SMS_LOG + " WHERE request_id = ? LIMIT 1", new String[]{requestId})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return SmsLogEntry.newBuilder()
                    .number(cursor.getString(0))
                    .time(cursor.getLong(1))
                    .content(cursor.getString(2))
                    .status(cursor.getShort(3))
                    .request_id(cursor.getString(4))
                    .futureTime(cursor.getLong(5))
                    .groupId(cursor.getString(6))
                    .build();
        }
    }

    /** Whether the SMS of this request id is marked delivered (status 1). */
    public boolean isGroupMessageSuccessful(String requestId) {
        return android.database.DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(), AppDatabase.TABLE_SMS_LOG,
                "request_id = ? AND status = 1", new String[]{String.valueOf(requestId)}) > 0;
    }

    /** Sets the delivery status (0 not delivered, 1 delivered) of the SMS of this request id. */
    public void updateSMSDeliveryStatusByRequestId(String requestId, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_SMS_LOG, values, "request_id = ?", new String[]{requestId});
    }

    /** The SMS of requestId is known by the server's message id from now on (its status answers name that id). */
    public void replaceRequestId(String requestId, String messageId) {
        ContentValues values = new ContentValues();
        values.put("request_id", messageId);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_SMS_LOG, values, "request_id = ?", new String[]{requestId});
    }
}
