package com.solnetro.base.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solnetro.base.apputil.arch.AppContext;

/**
 * The app's database file (elvaLioApp.db, the name DatabaseMediator checks). It holds the message
 * log: one row per message, with the columns that the message code reads back (callerid, number,
 * groupid, messagecontent, messagetype, date, filepath, is_encrypted) and the rest of the state
 * that a message log carries.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    public static final String NAME = "elvaLioApp.db";
    private static final int VERSION = 1;

    public static final String TABLE_MESSAGES = "messages";

    private static volatile AppDatabase instance;

    private AppDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    public static AppDatabase get() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = new AppDatabase(AppContext.getAccess().getContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_MESSAGES + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "callerid TEXT, "
                + "number TEXT, "
                + "groupid TEXT, "
                + "fromnumber TEXT, "
                + "tonumber TEXT, "
                + "sendernumber TEXT, "
                + "applicationname TEXT, "
                + "messagecontent TEXT, "
                + "messagetype INTEGER NOT NULL DEFAULT 0, "
                + "emoji TEXT, "
                + "emojitext TEXT, "
                + "date INTEGER NOT NULL DEFAULT 0, "
                + "duration INTEGER NOT NULL DEFAULT 0, "
                + "readstatus INTEGER NOT NULL DEFAULT 0, "
                + "deliverystatus INTEGER NOT NULL DEFAULT 0, "
                + "progress INTEGER NOT NULL DEFAULT -1, "
                + "status TEXT, "
                + "isoutgoing INTEGER NOT NULL DEFAULT 0, "
                + "filepath TEXT, "
                + "attachmentcount INTEGER NOT NULL DEFAULT 0, "
                + "securedata TEXT, "
                + "previewurl TEXT, "
                + "is_encrypted INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
