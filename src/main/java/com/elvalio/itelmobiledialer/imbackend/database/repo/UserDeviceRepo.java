package com.elvalio.itelmobiledialer.imbackend.database.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.imbackend.database.entities.UserDevice;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The end-to-end devices of each account (the user_devices table of the app's database): a
 * device's id, its identity public key (Base64), its description and when its fingerprint was
 * last verified (0: never).
 */
public final class UserDeviceRepo {
    public static final String TABLE_USER_DEVICES = "user_devices";

    private static final UserDeviceRepo instance = new UserDeviceRepo();

    private final Map<String, MutableLiveData<Long>> lastVerified = new ConcurrentHashMap<>();

    private UserDeviceRepo() {
    }

    public static UserDeviceRepo get() {
        return instance;
    }

    private static SQLiteDatabase db() {
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_USER_DEVICES + " (user_id TEXT NOT NULL, "
                + "device_id INTEGER NOT NULL, identity_key TEXT, description TEXT, "
                + "last_verified INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (user_id, device_id))");
        return db;
    }

    /** The devices of this account (its number in any written form), by device id. */
    public List<UserDevice> getDeviceInfo(String userId) {
        List<UserDevice> devices = new ArrayList<>();
        try (Cursor cursor = db().query(TABLE_USER_DEVICES,
                new String[]{"user_id", "device_id", "identity_key", "description", "last_verified"},
                "user_id = ?", new String[]{String.valueOf(PhoneNumberUtil.translateNumber(userId))}, null, null, "device_id")) {
            while (cursor.moveToNext()) {
                UserDevice device = new UserDevice();
                device.userId = cursor.getString(0);
                device.userDeviceID = cursor.getLong(1);
                device.userIdentityPublicKey = cursor.getString(2);
                device.deviceDescription = cursor.getString(3);
                device.lastVerified = cursor.getLong(4);
                devices.add(device);
            }
        }
        return devices;
    }

    /** The identity public key (Base64) of this device of the account, or null when unknown. */
    public String getIdentityKeyOfUser(String userId, int deviceId) {
        try (Cursor cursor = db().query(TABLE_USER_DEVICES, new String[]{"identity_key"},
                "user_id = ? AND device_id = ?", new String[]{String.valueOf(userId), String.valueOf(deviceId)},
                null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Records when this device of the account had its fingerprint verified. */
    public void setLastVerifiedInfo(String userId, int deviceId, long time) {
        ContentValues values = new ContentValues();
        values.put("last_verified", time);
        db().update(TABLE_USER_DEVICES, values, "user_id = ? AND device_id = ?", new String[]{String.valueOf(userId), String.valueOf(deviceId)});
        MutableLiveData<Long> liveData = lastVerified.get(userId + "/" + deviceId);
        if (liveData != null) {
            liveData.postValue(time);
        }
    }

    /** When this device of the account was last verified (0: never), kept up to date. */
    public LiveData<Long> getLastVerifiedInfo(String userId, int deviceId) {
        MutableLiveData<Long> liveData = lastVerified.computeIfAbsent(userId + "/" + deviceId, key -> new MutableLiveData<>());
        com.solnetro.base.data.db.Executor.ex(() -> {
            try (Cursor cursor = db().query(TABLE_USER_DEVICES, new String[]{"MAX(last_verified)"},
                    "user_id = ? AND device_id = ?", new String[]{String.valueOf(userId), String.valueOf(deviceId)}, null, null, null)) {
                liveData.postValue(cursor.moveToFirst() ? cursor.getLong(0) : 0L);
            }
        });
        return liveData;
    }
}
