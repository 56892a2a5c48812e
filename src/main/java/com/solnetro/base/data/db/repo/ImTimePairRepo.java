package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.ImTimePair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Reads the fetched history time ranges of the app's database. */
public final class ImTimePairRepo {
    public static final ImTimePairRepo INSTANCE = new ImTimePairRepo();

    private ImTimePairRepo() {
    }

    /** The format of times in the history fetch logs. */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public SimpleDateFormat getFormat() {
        return format;
    }

    /** The repository itself, as the history fetch reaches it. */
    public ImTimePairRepo get() {
        return this;
    }

    /** Records that the history of a chat (group groupId or user toUser) was fetched from fromTime to toTime. */
    public void insertNewPair(long fromTime, long groupId, String toUser, long toTime) {
        ContentValues values = new ContentValues();
        values.put("from_time", fromTime);
        values.put("group_id", groupId);
        values.put("to_user", toUser);
        values.put("to_time", toTime);
        AppDatabase.get().getWritableDatabase().insert(AppDatabase.TABLE_IM_TIME_PAIRS, null, values);
    }

    /**
     * The ranges fetched for all chats at once (group -1, user "-1"), newest first, loaded on the
     * executor.
     */
    public LiveData<List<ImTimePair>> getAllLiveTimePairsForChatList() {
        MutableLiveData<List<ImTimePair>> liveData = new MutableLiveData<>();
        Executor.ex(() -> liveData.postValue(loadChatListPairs()));
        return liveData;
    }

    private List<ImTimePair> loadChatListPairs() {
        ArrayList<ImTimePair> pairs = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery(
                "SELECT from_time, group_id, to_user, to_time FROM " + AppDatabase.TABLE_IM_TIME_PAIRS
                        + " WHERE group_id = ? AND to_user = ? ORDER BY from_time DESC", new String[]{"-1", "-1"})) {
            while (cursor.moveToNext()) {
                pairs.add(new ImTimePair(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getLong(3)));
            }
        }
        return pairs;
    }
}
