/*
 * Caches voicemail rows in a "voicemail" table of the shared app database, keyed by voicemail id.
 * Every method reaches the database through db(), which creates the table the first time it runs
 * in the process and then returns the writable database. insert upserts a batch,
 * getStaticVoiceMails reads the rows back, and deleteBySender removes one sender's rows.
 */
package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.VoiceMail;

import java.util.ArrayList;
import java.util.List;

/**
 * The voicemails as the server last listed them, kept in the app's database so the list shows
 * before the server answers. Its table is made on first use.
 */
public final class VoiceMailRepo {
    private static final VoiceMailRepo instance = new VoiceMailRepo();
    private static final String TABLE = "voicemail";
    /**
     * The order here fixes the cursor indexes 0 to 7 that getStaticVoiceMails reads, so a reorder
     * must be mirrored there.
     */
    private static final String[] COLUMNS = {"voicemail_id", "sender", "receiver", "received_time", "read_time",
            "file_name", "file_url", "status"};

    /**
     * Volatile so a flag set on one thread is seen by others; if two threads race, the create runs
     * twice, which IF NOT EXISTS makes harmless.
     */
    private volatile boolean tableReady;

    private VoiceMailRepo() {
    }

    public static VoiceMailRepo get() {
        return instance;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        if (!tableReady) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (voicemail_id TEXT PRIMARY KEY, sender TEXT, receiver TEXT, "
                    + "received_time TEXT, read_time TEXT, file_name TEXT, file_url TEXT, status TEXT)");
            tableReady = true;
        }
        return db;
    }

    /** Stores the voicemails, replacing stored ones with the same id. */
    public void insert(List<VoiceMail> voiceMails) {
        if (voiceMails == null) {
            return;
        }
        SQLiteDatabase db = db();
        // If any row throws, endTransaction runs without setTransactionSuccessful and rolls back,
        // so the batch is stored whole or not at all.
        db.beginTransaction();
        try {
            for (VoiceMail voiceMail : voiceMails) {
                ContentValues values = new ContentValues();
                values.put("voicemail_id", voiceMail.voiceMailID);
                values.put("sender", voiceMail.getSender());
                values.put("receiver", voiceMail.getReceiver());
                values.put("received_time", voiceMail.getReceivedTimeStamp());
                values.put("read_time", voiceMail.ReadTimeStamp);
                values.put("file_name", voiceMail.getFileName());
                values.put("file_url", voiceMail.getFileURL());
                values.put("status", voiceMail.getStatus());
                // A second voicemail with the same voicemail_id replaces the first, so the last
                // one in the list wins.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The stored voicemails, newest first. */
    public List<VoiceMail> getStaticVoiceMails() {
        List<VoiceMail> list = new ArrayList<>();
        // received_time is a TEXT column, so DESC sorts by string order, not by parsed time.
        try (Cursor cursor = db().query(TABLE, COLUMNS, null, null, null, null, "received_time DESC")) {
            while (cursor.moveToNext()) {
                VoiceMail voiceMail = new VoiceMail();
                voiceMail.voiceMailID = cursor.getString(0);
                voiceMail.setSender(cursor.getString(1));
                voiceMail.setReceiver(cursor.getString(2));
                voiceMail.setReceivedTimeStamp(cursor.getString(3));
                voiceMail.ReadTimeStamp = cursor.getString(4);
                voiceMail.setFileName(cursor.getString(5));
                voiceMail.setFileURL(cursor.getString(6));
                voiceMail.setStatus(cursor.getString(7));
                list.add(voiceMail);
            }
        }
        return list;
    }

    /** Drops the stored voicemails of this sender. */
    public void deleteBySender(String sender) {
        // A null sender is turned into "", which matches only rows whose sender is the empty
        // string, not rows whose sender is NULL.
        db().delete(TABLE, "sender = ?", new String[]{sender == null ? "" : sender});
    }
}
