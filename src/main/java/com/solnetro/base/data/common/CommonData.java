package com.solnetro.base.data.common;

import android.content.Context;
import android.database.Cursor;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.SubscriberStatusProvider;

import java.util.Collections;
import java.util.HashMap;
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

    /**
     * Address-book contact ids by processed number: a number found here is already in the phone's
     * contacts. Loaded with the blocked numbers.
     */
    public static final Map<String, String> subscriberPhoneNumberToLookUpKey = new ConcurrentHashMap<>();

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
            Map<String, String> keys = new HashMap<>();
            try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(
                    AppDatabase.TABLE_CONTACTS, new String[]{"processed_number", "contact_id"}, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    String contactId = cursor.getString(1);
                    if (number != null && contactId != null) {
                        keys.put(number, contactId);
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "CommonData.initialize");
                return;
            }
            subscriberPhoneNumberToLookUpKey.clear();
            subscriberPhoneNumberToLookUpKey.putAll(keys);
        });
    }
}
