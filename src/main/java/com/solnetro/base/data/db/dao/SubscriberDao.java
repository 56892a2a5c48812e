package com.solnetro.base.data.db.dao;

import android.database.DatabaseUtils;

import com.solnetro.base.data.db.AppDatabase;

/** Looks up the app users known to this device (the subscribers table). */
public final class SubscriberDao {
    private final AppDatabase database;

    public SubscriberDao(AppDatabase database) {
        this.database = database;
    }

    /** Whether this number is an app user's number. */
    public boolean isSubscriber(String number) {
        return DatabaseUtils.longForQuery(database.getReadableDatabase(),
                "SELECT COUNT(*) FROM " + AppDatabase.TABLE_SUBSCRIBERS + " WHERE number = ?", new String[]{String.valueOf(number)}) > 0;
    }
}
