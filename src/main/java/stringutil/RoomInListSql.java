package stringutil;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

/**
 * Starts of the SQL that Room's generated queries build for an IN (...) list: a builder holding
 * the first part of the statement, to which the placeholders are appended.
 */
public final class RoomInListSql {

    private RoomInListSql() {
    }

    public static StringBuilder startBuilder(String sql) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(sql);
        return builder;
    }

    /** For a statement that changes rows: the database must not be inside a suspending transaction. */
    public static StringBuilder startQueryBuilder(RoomDatabase database, String sql) {
        database.assertNotSuspendingTransaction();
        return startBuilder(sql);
    }
}
