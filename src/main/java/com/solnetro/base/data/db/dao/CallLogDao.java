package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.repo.CallLogRepo;

/** Deletes rows of the call log table; the paged call logs then load anew. */
public final class CallLogDao {
    private final AppDatabase database;

    public CallLogDao(AppDatabase database) {
        this.database = database;
    }

    public void deleteAll() {
        database.getWritableDatabase().delete(AppDatabase.TABLE_CALL_LOG, null, null);
        CallLogRepo.get().notifyCallLogChanged();
    }

    /** Deletes the missed calls (type 2) only. */
    public void deleteAllMissedCAlls() {
        database.getWritableDatabase().delete(AppDatabase.TABLE_CALL_LOG, "type = ?", new String[]{"2"});
        CallLogRepo.get().notifyCallLogChanged();
    }
}
