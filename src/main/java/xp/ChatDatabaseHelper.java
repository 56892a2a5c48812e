package xp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The support chat's message database: one "chat" table, one row a message, with the server's
 * status (1 received, 0 not yet).
 */
public class ChatDatabaseHelper extends SQLiteOpenHelper {
    public static final String[] COLUMNS = {"_id", "message_id", "type", "content", "text", "sender", "time", "status"};

    public ChatDatabaseHelper(Context context) {
        super(context, "revechat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chat (_id INTEGER PRIMARY KEY AUTOINCREMENT, message_id TEXT, type INTEGER, "
                + "content TEXT, text TEXT, sender TEXT, time INTEGER, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS chat");
        onCreate(db);
    }
}
