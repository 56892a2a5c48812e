/*
 * Keeps the burn timers of self-destructing messages in the burn message info table through one
 * shared instance: insertAll writes a batch of timers and getAll reads every stored timer back.
 * Both methods fetch the database from AppDatabase on each call.
 */
package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.BurnMessageInfo;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the burn timers of self-destructing messages. */
public final class BurnMessageInfoRepo {
    private static final BurnMessageInfoRepo instance = new BurnMessageInfoRepo();

    /**
     * Private, so the static instance returned by get() is the only one.
     */
    private BurnMessageInfoRepo() {
    }

    public static BurnMessageInfoRepo get() {
        return instance;
    }

    /** Stores each timer; a timer already stored for the same message is replaced. A null list does nothing. */
    public void insertAll(List<BurnMessageInfo> list) {
        if (list == null) {
            return;
        }
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        // Inside the transaction the rows commit only once setTransactionSuccessful has run; if an
        // insert throws, endTransaction in finally rolls back, so either every timer of the batch
        // is stored or none is.
        db.beginTransaction();
        try {
            for (BurnMessageInfo info : list) {
                ContentValues values = new ContentValues();
                values.put("callerid", info.callerId);
                values.put("start_time", info.startTime);
                values.put("burn_timeout", info.burnTimeout);
                db.insertWithOnConflict(AppDatabase.TABLE_BURN_MESSAGE_INFO, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<BurnMessageInfo> getAll() {
        List<BurnMessageInfo> list = new ArrayList<>();
        // The cursor closes with the try block; indexes 0 to 2 follow this projection's order, and
        // an empty table yields an empty list.
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_BURN_MESSAGE_INFO,
                new String[]{"callerid", "start_time", "burn_timeout"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                BurnMessageInfo info = new BurnMessageInfo();
                info.callerId = cursor.getString(0);
                info.startTime = cursor.getLong(1);
                info.burnTimeout = cursor.getLong(2);
                list.add(info);
            }
        }
        return list;
    }
}
