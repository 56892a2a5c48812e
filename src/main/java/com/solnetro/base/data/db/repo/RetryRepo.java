package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.solnetro.base.data.db.AppDatabase;

/**
 * The retries of messages that could not be sent, one per request id: the delay before the next
 * try (s), the number or group it goes to, whether it is a group message, and how often it was
 * tried again so far.
 */
public final class RetryRepo {
    private static final RetryRepo instance = new RetryRepo();

    private RetryRepo() {
    }

    public static RetryRepo get() {
        return instance;
    }

    public void createRetryEntry(String requestId, int retryInterval, String callerId, boolean isGroup, int retryCount) {
        ContentValues values = new ContentValues();
        values.put("request_id", requestId);
        values.put("retry_interval", retryInterval);
        values.put("callerid", callerId);
        values.put("is_group", isGroup ? 1 : 0);
        values.put("retry_count", retryCount);
        AppDatabase.get().getWritableDatabase().insert(AppDatabase.TABLE_RETRY, null, values);
    }

    public boolean checkRetryExists(String requestId) {
        return DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(), AppDatabase.TABLE_RETRY, "request_id = ?", new String[]{requestId}) > 0;
    }

    /** How often the message of this request id was tried again, 0 when it has no retry. */
    public int getRetryCountByCallerId(String requestId) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT retry_count FROM " + AppDatabase.TABLE_RETRY
                + " WHERE request_id = ? LIMIT 1", new String[]{requestId})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** The request ids of every message with a retry. */
    public java.util.List<String> getAllRequestIds() {
        java.util.List<String> requestIds = new java.util.ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT request_id FROM " + AppDatabase.TABLE_RETRY, null)) {
            while (cursor.moveToNext()) {
                requestIds.add(cursor.getString(0));
            }
        }
        return requestIds;
    }

    public void deleteRetryByCallerId(String requestId) {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_RETRY, "request_id = ?", new String[]{requestId});
    }
}
