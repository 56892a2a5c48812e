package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.topup.TopUpLogEntry;

import java.util.ArrayList;
import java.util.List;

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
        refresh();
    }

    /** Stores the status the server now reports for an earlier top-up. */
    public void updateTopUpStatus(int topUpId, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_TOP_UP_LOG, values, "topupid = ?", new String[]{String.valueOf(topUpId)});
        refresh();
    }

    /** The status of a top-up that the server has accepted but not yet finished. */
    public static final int STATUS_PENDING = 0;

    private final MutableLiveData<List<TopUpLogEntry>> allLogs = new MutableLiveData<>();
    private final MutableLiveData<List<Integer>> pendingIds = new MutableLiveData<>();

    /** Every logged top-up, newest first; loaded off the main thread and again after each change. */
    public LiveData<List<TopUpLogEntry>> getAllLogs() {
        refresh();
        return allLogs;
    }

    /** The ids of the top-ups still pending, whose status is to be asked again. */
    public LiveData<List<Integer>> getPendingTopUpIDs() {
        refresh();
        return pendingIds;
    }

    private void refresh() {
        Executor.ex(() -> {
            List<TopUpLogEntry> logs = new ArrayList<>();
            List<Integer> pending = new ArrayList<>();
            try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_TOP_UP_LOG,
                    new String[]{"topupid", "number", "amount", "status", "date"}, null, null, null, null, "date DESC")) {
                while (cursor.moveToNext()) {
                    TopUpLogEntry entry = new TopUpLogEntry();
                    entry.topupid = cursor.getInt(0);
                    entry.number = cursor.getString(1);
                    entry.amount = cursor.getString(2);
                    entry.status = cursor.getInt(3);
                    entry.time = cursor.getLong(4);
                    logs.add(entry);
                    if (entry.status == STATUS_PENDING) {
                        pending.add(entry.topupid);
                    }
                }
            }
            allLogs.postValue(logs);
            pendingIds.postValue(pending);
        });
    }
}
