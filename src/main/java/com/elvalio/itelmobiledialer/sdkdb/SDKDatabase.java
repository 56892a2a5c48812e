package com.elvalio.itelmobiledialer.sdkdb;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.solnetro.base.apputil.arch.AppContext;

import historydb.MessageHistoryTimelineDao;
import historyentity.MessageHistoryTimeline;

/**
 * The IM SDK's Room database. It holds the message history timeline: the ranges of each user's or
 * group's history already fetched. Room builds SDKDatabase_Impl, which sits beside this class.
 */
@Database(entities = {MessageHistoryTimeline.class}, version = 1, exportSchema = false)
public abstract class SDKDatabase extends RoomDatabase {
    public static final String NAME = "sdk_database.db";

    private static volatile SDKDatabase instance;

    public static SDKDatabase getInstance() {
        if (instance == null) {
            synchronized (SDKDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppContext.getAccess().getContext(), SDKDatabase.class, NAME)
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract MessageHistoryTimelineDao historyTimelineDao();
}
