/*
 * Keeps group message eligibility rows in the app database behind one shared instance: insertAll
 * writes a batch of entries in a single transaction, and getAll reads every stored row back as new
 * entries.
 */
package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.GroupMessageEligible;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes which members are to receive each group message. */
public final class GroupMessageEligibleRepo {
    private static final GroupMessageEligibleRepo instance = new GroupMessageEligibleRepo();

    private GroupMessageEligibleRepo() {
    }

    public static GroupMessageEligibleRepo get() {
        return instance;
    }

    /** Stores each entry; an entry for the same message and member is replaced. A null list does nothing. */
    public void insertAll(List<GroupMessageEligible> list) {
        if (list == null) {
            return;
        }
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        // One transaction makes the batch all-or-nothing: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row written so
        // far.
        db.beginTransaction();
        try {
            for (GroupMessageEligible entry : list) {
                ContentValues values = new ContentValues();
                values.put("callerid", entry.callerId);
                values.put("groupid", entry.groupId);
                values.put("number", entry.number);
                // With CONFLICT_REPLACE, a stored row that clashes with this one on a unique
                // constraint is deleted and this row is inserted in its place.
                db.insertWithOnConflict(AppDatabase.TABLE_GROUP_MESSAGE_ELIGIBLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            // Running in finally ends the transaction even when an insert throws, so the database
            // is never left inside an open transaction.
            db.endTransaction();
        }
    }

    /**
     * Returns an empty list, not null, when the table has no rows.
     */
    public List<GroupMessageEligible> getAll() {
        List<GroupMessageEligible> list = new ArrayList<>();
        // The cursor is closed by try-with-resources, and the projection order fixes the indexes
        // read below: callerid 0, groupid 1, number 2.
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_GROUP_MESSAGE_ELIGIBLE,
                new String[]{"callerid", "groupid", "number"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                GroupMessageEligible entry = new GroupMessageEligible();
                entry.callerId = cursor.getString(0);
                entry.groupId = cursor.getString(1);
                entry.number = cursor.getString(2);
                list.add(entry);
            }
        }
        return list;
    }
}
