package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.topup.TopUpLogEntry;

/** The top-up log of the app's database, one row per top-up id. */
public final class TopUpRepo {
    private static final TopUpRepo instance = new TopUpRepo();

    private TopUpRepo() {
    }

    public static TopUpRepo get() {
        return instance;
    }

    /** Writes one top-up to the log; a later answer for the same top-up id replaces the row. */
    public void createTopUpLog(TopUpLogEntry entry) {
        ContentValues values = new ContentValues();
        values.put("topupid", entry.topupid);
        values.put("number", entry.number);
        values.put("amount", entry.amount);
        values.put("status", entry.status);
        values.put("date", entry.time);
        AppDatabase.get().getWritableDatabase().insertWithOnConflict(AppDatabase.TABLE_TOP_UP_LOG, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores the status the server now reports for an earlier top-up. */
    public void updateTopUpStatus(int topUpId, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_TOP_UP_LOG, values, "topupid = ?", new String[]{String.valueOf(topUpId)});
    }
}
