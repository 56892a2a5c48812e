package com.solnetro.base.data.common;

import android.content.Context;
import android.database.Cursor;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.SubscriberStatusProvider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * In-memory copies of data that the lists read on every row: the blocked numbers and the names of
 * the groups. The dashboard loads them once it has started.
 */
public final class CommonData {
    /** Processed numbers of the blocked contacts. */
    public static final Set<String> blockedNumber = Collections.synchronizedSet(new HashSet<>());
    /** Group names by group id, filled by the group code as groups become known. */
    public static final Map<String, String> groupIdToGroupName = new ConcurrentHashMap<>();

    private CommonData() {
    }

    /** Whether this processed number belongs to an app user. */
    public static boolean isSubscriber(String number) {
        return SubscriberStatusProvider.isSubscriber(number);
    }

    /** Loads the blocked numbers from the database, off the calling thread. */
    public static void initialize(Context context) {
        Executor.ex(() -> {
            Set<String> numbers = new HashSet<>();
            try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(
                    AppDatabase.TABLE_BLOCKED_CONTACTS, new String[]{"processed_number"}, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    numbers.add(cursor.getString(0));
                }
            } catch (Exception e) {
                Timber.e(e, "CommonData.initialize");
                return;
            }
            synchronized (blockedNumber) {
                blockedNumber.clear();
                blockedNumber.addAll(numbers);
            }
        });
    }
}
