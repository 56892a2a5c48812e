package com.solnetro.base.data.db.repo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.ImTimePair;

import java.util.ArrayList;
import java.util.List;

/** Reads the fetched history time ranges of the app's database. */
public final class ImTimePairRepo {
    public static final ImTimePairRepo INSTANCE = new ImTimePairRepo();

    private ImTimePairRepo() {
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
