/*
 * Implements SDKDatabase for Room with a single table, messageHistoryTimeline. createOpenHelper
 * gives Room a RoomOpenHelper delegate that creates, drops and validates that table and forwards
 * create, open and destructive-migration events to any registered callbacks. The identity hash is
 * written into Room's master table when the database is created and is passed to RoomOpenHelper
 * for comparison on later opens. The invalidation tracker watches the same table, clearAllTables
 * empties it, and historyTimelineDao lazily builds one DAO per database instance.
 */
package com.elvalio.itelmobiledialer.sdkdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import historydb.MessageHistoryTimelineDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SDKDatabase as Room's annotation processor would generate it (there is none in this build):
 * Room.databaseBuilder loads this class by name. It creates and checks the messageHistoryTimeline
 * table and hands out its DAO.
 */
public final class SDKDatabase_Impl extends SDKDatabase {
    /**
     * Stored in Room's master table at creation and compared on open; any change to the table's
     * columns must be made in both createAllTables and onValidateSchema.
     */
    private static final String IDENTITY_HASH = "299ff84a08137d100ef841e761ce4f2d";

    private volatile MessageHistoryTimelineDao historyTimelineDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to Delegate is the schema version and matches version = 1 in SDKDatabase's
        // @Database annotation.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column names, types, NOT NULL flags and the primary key here must match the
                // expected TableInfo in onValidateSchema exactly, or validation fails when the
                // database is opened.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messageHistoryTimeline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_or_user` TEXT, `from_date` INTEGER, `to_date` INTEGER, `is_group_chat` INTEGER NOT NULL)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // The master table is created first so the hash row can be inserted into it.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `messageHistoryTimeline`");
                // mCallbacks is null when the builder was given no callbacks, so each loop checks
                // it first.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database and its invalidation tracker are set up before the user callbacks
                // run, so those callbacks see a ready database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(5);
                // Only id has a primary key position (1); the 0 on the other columns keeps them
                // out of the key, and id and is_group_chat are marked not null to match their NOT
                // NULL definitions.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("group_or_user", new TableInfo.Column("group_or_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("from_date", new TableInfo.Column("from_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("to_date", new TableInfo.Column("to_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("is_group_chat", new TableInfo.Column("is_group_chat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("messageHistoryTimeline", columns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existing = TableInfo.read(db, "messageHistoryTimeline");
                // TableInfo.read describes the table as it actually exists on disk. Any
                // difference, such as from_date stored as TEXT, returns an invalid result carrying
                // both descriptions.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "messageHistoryTimeline(historyentity.MessageHistoryTimeline).\n"
                            + " Expected:\n" + expected + "\n"
                            + " Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so observers hear only
        // about changes to messageHistoryTimeline.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "messageHistoryTimeline");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `messageHistoryTimeline`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the DELETE throws. The WAL checkpoint then writes
            // deleted pages back to the main file.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // The DAO needs no type converters.
        converters.put(MessageHistoryTimelineDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The database has no auto-migrations, so this set and the list below are empty.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public MessageHistoryTimelineDao historyTimelineDao() {
        // The volatile field is read without a lock once the DAO exists. The second check inside
        // the lock ensures that two racing threads still build only one DAO.
        if (historyTimelineDao != null) {
            return historyTimelineDao;
        }
        synchronized (this) {
            if (historyTimelineDao == null) {
                historyTimelineDao = new MessageHistoryTimelineDao(this);
            }
            return historyTimelineDao;
        }
    }
}
