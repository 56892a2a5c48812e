/*
 * Keeps scheduled roaming switches in one table and mirrors them into a single LiveData. insert
 * writes an item and triggers refresh, which reloads the whole sorted list on the database
 * executor and posts it to observers. getAllLive also triggers a reload, so observers get current
 * data even before any write.
 */
package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.ScheduleRoamingItem;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the scheduled roaming switches. */
public final class ScheduleRoamingItemRepo {
    private static final ScheduleRoamingItemRepo instance = new ScheduleRoamingItemRepo();
    /**
     * fromCursor reads by position, so this order must match its indices.
     */
    private static final String[] COLUMNS = {"_id", "year", "month", "day", "hour", "minute"};

    /**
     * This one list holder is shared by every caller of getAllLive and is filled only by refresh.
     */
    private final MutableLiveData<List<ScheduleRoamingItem>> items = new MutableLiveData<>();

    private ScheduleRoamingItemRepo() {
    }

    public static ScheduleRoamingItemRepo get() {
        return instance;
    }

    /**
     * Stores the item, or rewrites it when it has an id already. Returns the row id, or -1 on
     * failure (and for a null item).
     */
    public long insert(ScheduleRoamingItem item) {
        if (item == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("year", item.year);
        values.put("month", item.month);
        values.put("day", item.day);
        values.put("hour", item.hour);
        values.put("minute", item.minute);
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        long id;
        // A positive id means the item was stored before. Writing it with its _id and
        // CONFLICT_REPLACE overwrites that row instead of adding a second one.
        if (item.id > 0) {
            values.put("_id", item.id);
            id = db.insertWithOnConflict(AppDatabase.TABLE_SCHEDULE_ROAMING, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            id = db.insert(AppDatabase.TABLE_SCHEDULE_ROAMING, null, values);
        }
        // Insert returns -1 on failure, which leaves item.id as it was. A fresh item inserted as
        // row 7 gets id 7.
        if (id > 0) {
            item.id = id;
        }
        // Runs even after a failed write, so observers always reload.
        refresh();
        return id;
    }

    /** The item with this row id, or null. */
    public ScheduleRoamingItem getParticularItem(long id) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_SCHEDULE_ROAMING, COLUMNS,
                "_id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        }
    }

    /** Every scheduled item, soonest first. */
    public List<ScheduleRoamingItem> getAll() {
        List<ScheduleRoamingItem> list = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_SCHEDULE_ROAMING, COLUMNS,
                null, null, null, null, "year, month, day, hour, minute")) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        }
        return list;
    }

    /** The scheduled items, loaded off the main thread and again after each change. */
    public LiveData<List<ScheduleRoamingItem>> getAllLive() {
        refresh();
        return items;
    }

    private void refresh() {
        // The load runs on the executor's thread, so the result is posted rather than set
        // directly.
        Executor.ex(() -> items.postValue(getAll()));
    }

    private static ScheduleRoamingItem fromCursor(Cursor cursor) {
        ScheduleRoamingItem item = new ScheduleRoamingItem();
        item.id = cursor.getLong(0);
        item.year = cursor.getInt(1);
        item.month = cursor.getInt(2);
        item.day = cursor.getInt(3);
        item.hour = cursor.getInt(4);
        item.minute = cursor.getInt(5);
        return item;
    }
}
