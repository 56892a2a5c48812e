package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.subscribe.Subscriber;

import java.util.Date;

/** Reads and writes the app users known to this device (the subscribers table). */
public final class SubscriberRepo {
    private static final SubscriberRepo instance = new SubscriberRepo();

    private SubscriberRepo() {
    }

    public static SubscriberRepo get() {
        return instance;
    }

    /** The numbers of every stored app user. */
    public java.util.List<String> getAllSubscriberNumbers() {
        java.util.ArrayList<String> numbers = new java.util.ArrayList<>();
        try (android.database.Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery(
                "SELECT number FROM " + AppDatabase.TABLE_SUBSCRIBERS, null)) {
            while (cursor.moveToNext()) {
                numbers.add(cursor.getString(0));
            }
        }
        return numbers;
    }

    /** Whether this number is an app user's number. */
    public boolean isSubscriber(String number) {
        return AppDatabase.get().subscriberDao().isSubscriber(number);
    }

    /**
     * Whether a dialed number reaches an app user: the user's own number or the caller id that
     * the user shows.
     */
    public boolean checkForSubscriber(String number) {
        return DatabaseUtils.longForQuery(AppDatabase.get().getReadableDatabase(),
                "SELECT COUNT(*) FROM " + AppDatabase.TABLE_SUBSCRIBERS + " WHERE number = ? OR caller_id = ?",
                new String[]{String.valueOf(number), String.valueOf(number)}) > 0;
    }

    /** Stores the user of this number with its caller id; a user already stored keeps its presence. */
    public void createSubscriber(String number, String callerId) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("caller_id", callerId);
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        if (db.update(AppDatabase.TABLE_SUBSCRIBERS, values, "number = ?", new String[]{number}) == 0) {
            db.insert(AppDatabase.TABLE_SUBSCRIBERS, null, values);
        }
    }

    /** The app user of this number, stored first (with this caller id) when it is not yet. */
    public Subscriber getOrCreateSubscriber(String number, String callerId) {
        Subscriber subscriber = getSubscriberByNumber(number);
        if (subscriber == null) {
            createSubscriber(number, callerId);
            subscriber = getSubscriberByNumber(number);
        }
        return subscriber;
    }

    /** Stores the hash of this user's current profile picture. */
    public void updateSubscriberImageHash(String number, String imageHash) {
        ContentValues values = new ContentValues();
        values.put("image_hash", imageHash);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_SUBSCRIBERS, values, "number = ?", new String[]{String.valueOf(number)});
    }

    /** Stores a user's presence, last online time (epoch milliseconds) and caller id. */
    public void updateSubscriber(String number, int presenceState, Long lastOnlineTime, String callerId) {
        ContentValues values = new ContentValues();
        values.put("online_status", presenceState);
        values.put("last_online_time", lastOnlineTime);
        values.put("caller_id", callerId);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_SUBSCRIBERS, values, "number = ?", new String[]{number});
    }

    /** The user of this number, or null when it is not an app user. */
    public Subscriber getSubscriberByNumber(String number) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_SUBSCRIBERS,
                new String[]{"number", "caller_id", "online_status", "last_online_time", "image_hash"},
                "number = ?", new String[]{String.valueOf(number)}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Subscriber subscriber = new Subscriber();
            subscriber.number = cursor.getString(0);
            subscriber.callerId = cursor.getString(1);
            subscriber.presencesState = cursor.getInt(2);
            subscriber.lastOnlineTime = cursor.isNull(3) ? null : new Date(cursor.getLong(3));
            subscriber.subscriberImageHash = cursor.getString(4);
            return subscriber;
        }
    }

    /** Forgets the app user of this number. */
    public void deleteSubscriber(String number) {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_SUBSCRIBERS, "number = ?", new String[]{String.valueOf(number)});
    }

    /** Clears the stored picture hash of this user, so the picture is fetched again. */
    public void deleteSubscriberHash(String number) {
        ContentValues values = new ContentValues();
        values.putNull("image_hash");
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_SUBSCRIBERS, values, "number = ?", new String[]{String.valueOf(number)});
    }

    /** Every stored app user. */
    public java.util.List<Subscriber> getSubscriber() {
        java.util.ArrayList<Subscriber> subscribers = new java.util.ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_SUBSCRIBERS,
                new String[]{"number", "caller_id", "online_status", "last_online_time", "image_hash"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                Subscriber subscriber = new Subscriber();
                subscriber.number = cursor.getString(0);
                subscriber.callerId = cursor.getString(1);
                subscriber.presencesState = cursor.getInt(2);
                subscriber.lastOnlineTime = cursor.isNull(3) ? null : new Date(cursor.getLong(3));
                subscriber.subscriberImageHash = cursor.getString(4);
                subscribers.add(subscriber);
            }
        }
        return subscribers;
    }

    /** Shows every app user as offline (presence 1), until their presence is heard again. */
    public void makeAllUserOffline() {
        ContentValues values = new ContentValues();
        values.put("online_status", 1);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_SUBSCRIBERS, values, null, null);
    }

    /** Forgets every known app user. */
    public void deleteAllSubscribers() {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_SUBSCRIBERS, null, null);
    }

    public androidx.lifecycle.LiveData<Subscriber> getLiveSubscriberInfo(String number) {
        androidx.lifecycle.MutableLiveData<Subscriber> liveData = new androidx.lifecycle.MutableLiveData<>();
        com.solnetro.base.data.db.Executor.ex(() -> liveData.postValue(getSubscriberByNumber(number)));
        return liveData;
    }

    public androidx.lifecycle.LiveData<Boolean> isSubscriberLiveData(String number) {
        androidx.lifecycle.MutableLiveData<Boolean> liveData = new androidx.lifecycle.MutableLiveData<>();
        com.solnetro.base.data.db.Executor.ex(() -> liveData.postValue(isSubscriber(number)));
        return liveData;
    }
}
