/*
 * Keeps the call ids of hidden messages in the database's hidden-message table through one shared
 * instance: insertAll writes them in a single transaction, and getAll reads them back as
 * HiddenMessage objects that carry only the call id.
 */
package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.HiddenMessage;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the messages that the user hid. */
public final class HiddenMessageRepo {
    private static final HiddenMessageRepo instance = new HiddenMessageRepo();

    private HiddenMessageRepo() {
    }

    public static HiddenMessageRepo get() {
        return instance;
    }

    /** Stores each hidden message once. A null list does nothing. */
    public void insertAll(List<HiddenMessage> list) {
        if (list == null) {
            return;
        }
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        db.beginTransaction();
        try {
            for (HiddenMessage message : list) {
                ContentValues values = new ContentValues();
                values.put("callerid", message.callerId);
                // CONFLICT_IGNORE makes SQLite skip a row that breaks a table constraint instead
                // of failing the whole batch.
                db.insertWithOnConflict(AppDatabase.TABLE_HIDDEN_MESSAGES, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            // Without this mark, endTransaction rolls back every insert, so an exception partway
            // through the loop stores none of the list.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<HiddenMessage> getAll() {
        List<HiddenMessage> list = new ArrayList<>();
        // The query has no ORDER BY, so rows come in no set order; an empty table yields an empty
        // list.
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_HIDDEN_MESSAGES,
                new String[]{"callerid"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                HiddenMessage message = new HiddenMessage();
                message.callerId = cursor.getString(0);
                list.add(message);
            }
        }
        return list;
    }
}
