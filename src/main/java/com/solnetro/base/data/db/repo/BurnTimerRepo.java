package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.burn.BurnTimer;

/** Reads and writes the burn timer chosen per chat (the burn_timer table). */
public final class BurnTimerRepo {
    private static final BurnTimerRepo instance = new BurnTimerRepo();

    private BurnTimerRepo() {
    }

    public static BurnTimerRepo get() {
        return instance;
    }

    /** The burn timer of this chat, or null when none is set. */
    public BurnTimer getBurnTimerForTarget(String target) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_BURN_TIMER,
                new String[]{"target", "selection_index", "burn_time_millis"}, "target = ?",
                new String[]{String.valueOf(target)}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return BurnTimer.BurnTimerBuilder.newBuilder()
                    .withTarget(cursor.getString(0))
                    .withBurnTimerSelectionIndex(cursor.getInt(1))
                    .withBurnTimeMillis(cursor.getLong(2))
                    .build();
        }
    }

    /** Per chat, whether it has a burn timer, kept up to date as timers are set and removed. */
    private final java.util.Map<String, androidx.lifecycle.MutableLiveData<Boolean>> burnTimerSet = new java.util.concurrent.ConcurrentHashMap<>();

    /** Whether this chat has a burn timer, kept up to date. */
    public androidx.lifecycle.LiveData<Boolean> isBurnTimeAlreadyExistsForTarget(String target) {
        androidx.lifecycle.MutableLiveData<Boolean> liveData = burnTimerSet.computeIfAbsent(String.valueOf(target),
                key -> new androidx.lifecycle.MutableLiveData<>());
        com.solnetro.base.data.db.Executor.ex(() -> liveData.postValue(getBurnTimerForTarget(target) != null));
        return liveData;
    }

    private void changed(String target) {
        androidx.lifecycle.MutableLiveData<Boolean> liveData = burnTimerSet.get(String.valueOf(target));
        if (liveData != null) {
            liveData.postValue(getBurnTimerForTarget(target) != null);
        }
    }

    /** Stores the burn timer of its chat, replacing the one set before. */
    public void insert(BurnTimer burnTimer) {
        ContentValues values = new ContentValues();
        values.put("target", burnTimer.getTarget());
        values.put("selection_index", burnTimer.getBurnTimerSelectionIndex());
        values.put("burn_time_millis", burnTimer.getBurnTimeMillis());
        AppDatabase.get().getWritableDatabase().insertWithOnConflict(AppDatabase.TABLE_BURN_TIMER, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        changed(burnTimer.getTarget());
    }

    /** Removes the burn timer of this chat, if it has one. */
    public void deleteBurnTimerForTargetIfExists(String target) {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_BURN_TIMER, "target = ?",
                new String[]{String.valueOf(target)});
        changed(target);
    }
}
