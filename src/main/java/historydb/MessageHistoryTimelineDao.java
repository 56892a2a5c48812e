/*
 * Inserts MessageHistoryTimeline rows through Room's EntityInsertionAdapter. The constructor
 * builds the INSERT statement and the binding of an entity's five columns, and insert runs it
 * inside its own transaction. Both dates are stored as the longs that MediaCompressUtils.toMillis
 * gives, and a conflicting row aborts the insert.
 */
package historydb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvalio.api.fileApi.imageProcessors.MediaCompressUtils;

import historyentity.MessageHistoryTimeline;

/**
 * Access to the messageHistoryTimeline table, written out the way Room generates a DAO. Callers
 * run their own queries on database; insert adds one row.
 */
public final class MessageHistoryTimelineDao {
    public final RoomDatabase database;
    private final EntityInsertionAdapter<MessageHistoryTimeline> insertionAdapter;

    public MessageHistoryTimelineDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MessageHistoryTimeline>(database) {
            @Override
            protected String createQuery() {
                // An id of 0 is bound as NULL, so the row gets the next autoincrement id.
                return "INSERT OR ABORT INTO `messageHistoryTimeline` (`id`,`group_or_user`,`from_date`,`to_date`,`is_group_chat`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MessageHistoryTimeline entity) {
                statement.bindLong(1, entity.id);
                if (entity.groupOrUser == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.groupOrUser);
                }
                // A date that converts to null is bound as NULL instead of being unboxed into
                // bindLong, which would throw.
                Long fromMillis = MediaCompressUtils.INSTANCE.toMillis(entity.fromDate);
                if (fromMillis == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, fromMillis);
                }
                Long toMillis = MediaCompressUtils.INSTANCE.toMillis(entity.toDate);
                if (toMillis == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, toMillis);
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                statement.bindLong(5, entity.isGroupChat ? 1L : 0L);
            }
        };
    }

    public void insert(MessageHistoryTimeline timeline) {
        // Calling this from a suspending Room transaction is refused; the transaction commits only
        // if setTransactionSuccessful runs, so a failed insert is rolled back by endTransaction in
        // the finally.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(timeline);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
