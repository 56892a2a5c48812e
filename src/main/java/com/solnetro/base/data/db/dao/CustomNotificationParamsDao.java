/*
 * Maps CustomNotificationParam objects to and from rows of the custom notification table, keyed by
 * the target column, through AppDatabase's readable and writable SQLite handles. Reads rebuild the
 * object column by column from the first matching row. Writes go through toValues, which puts each
 * field under the column of the same name, so a new field needs a line in both toValues and
 * getCustomNotificationParam. insert uses CONFLICT_REPLACE, so a row that breaks a constraint is
 * deleted and this one stored, while update only changes rows that already exist.
 */
package com.solnetro.base.data.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.CustomNotificationParam;

/** Reads and writes the per-target notification settings, one row per target. */
public final class CustomNotificationParamsDao {
    private final AppDatabase database;

    public CustomNotificationParamsDao(AppDatabase database) {
        this.database = database;
    }

    /** The row of this target, or null when there is none. */
    public CustomNotificationParam getCustomNotificationParam(String target) {
        // try-with-resources closes the cursor on every exit, the null return included; only the
        // first matching row is ever read.
        try (Cursor cursor = database.getReadableDatabase().query(AppDatabase.TABLE_CUSTOM_NOTIFICATION_PARAMS,
                null, "target = ?", new String[]{target}, null, null, null)) {
            // An empty result means the target has no row, so callers must handle null rather than
            // an object with default values.
            if (!cursor.moveToFirst()) {
                return null;
            }
            CustomNotificationParam param = new CustomNotificationParam();
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from
            // the table, instead of returning -1.
            param.target = cursor.getString(cursor.getColumnIndexOrThrow("target"));
            param.callRingTone = cursor.getString(cursor.getColumnIndexOrThrow("callRingTone"));
            param.callVibrationMode = cursor.getInt(cursor.getColumnIndexOrThrow("callVibrationMode"));
            param.messageRingTone = cursor.getString(cursor.getColumnIndexOrThrow("messageRingTone"));
            param.messageVibrationMode = cursor.getInt(cursor.getColumnIndexOrThrow("messageVibrationMode"));
            // Booleans come back as integers, so any non-zero value reads as true: 1 gives true, 0
            // gives false.
            param.popUpNotification = cursor.getInt(cursor.getColumnIndexOrThrow("popUpNotification")) != 0;
            param.notificationChannelID = cursor.getString(cursor.getColumnIndexOrThrow("notificationChannelID"));
            param.withGroupNotification = cursor.getInt(cursor.getColumnIndexOrThrow("withGroupNotification")) != 0;
            param.withCallSound = cursor.getInt(cursor.getColumnIndexOrThrow("withCallSound")) != 0;
            param.isCustomNotificationEnable = cursor.getInt(cursor.getColumnIndexOrThrow("isCustomNotificationEnable")) != 0;
            return param;
        }
    }

    /** Stores the row of param's target, replacing the one it had. */
    public void insert(CustomNotificationParam param) {
        database.getWritableDatabase().insertWithOnConflict(AppDatabase.TABLE_CUSTOM_NOTIFICATION_PARAMS, null,
                toValues(param), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Saves param over the stored row of its target. */
    public void update(CustomNotificationParam param) {
        // The count of changed rows is dropped; for a target with no row it is 0 and nothing is
        // stored, so a first save must use insert.
        database.getWritableDatabase().update(AppDatabase.TABLE_CUSTOM_NOTIFICATION_PARAMS, toValues(param),
                "target = ?", new String[]{param.target});
    }

    /** Whether this target has a row with its custom settings switched on. */
    public boolean isCustomNotificationEnable(String target) {
        try (Cursor cursor = database.getReadableDatabase().query(AppDatabase.TABLE_CUSTOM_NOTIFICATION_PARAMS,
                new String[]{"isCustomNotificationEnable"}, "target = ?", new String[]{target}, null, null, null)) {
            // No row gives false; index 0 is safe because the query asks for that single column.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        }
    }

    /**
     * Null strings go in as SQL NULL, and booleans are bound as 1 or 0, matching the non-zero
     * checks on read.
     */
    private static ContentValues toValues(CustomNotificationParam param) {
        ContentValues values = new ContentValues();
        values.put("target", param.target);
        values.put("callRingTone", param.callRingTone);
        values.put("callVibrationMode", param.callVibrationMode);
        values.put("messageRingTone", param.messageRingTone);
        values.put("messageVibrationMode", param.messageVibrationMode);
        values.put("popUpNotification", param.popUpNotification);
        values.put("notificationChannelID", param.notificationChannelID);
        values.put("withGroupNotification", param.withGroupNotification);
        values.put("withCallSound", param.withCallSound);
        values.put("isCustomNotificationEnable", param.isCustomNotificationEnable);
        return values;
    }
}
