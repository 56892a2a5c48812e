package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSubscribeRequest;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import timber.log.Timber;

/**
 * The subscribe packets that ask the IM server which contacts use the app: each contact number
 * is asked about once, in packets of at most PACKET_SIZE numbers, each under its own call id. A
 * packet is marked sent when it went out and answered when the server's answer came; a packet
 * that was never answered is sent again with the next round.
 */
public final class SubscriberSenderEntityRepo {
    public static final int PACKET_SIZE = 100;
    private static final int STATE_WAITING = 0;
    private static final int STATE_SENT = 1;
    private static final int STATE_ANSWERED = 2;

    private static final SubscriberSenderEntityRepo instance = new SubscriberSenderEntityRepo();

    private SubscriberSenderEntityRepo() {
    }

    public static SubscriberSenderEntityRepo get() {
        return instance;
    }

    /**
     * Sends the subscribe packets still unanswered, then packets for the contact numbers not yet
     * known as app users and not yet asked about. Each is sent over the IM web socket on the
     * database executor, which marks it sent.
     */
    public synchronized void generateAndSendSubscriberPacket() {
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        Map<String, ArrayList<String>> packets = new LinkedHashMap<>();
        try (Cursor cursor = db.query(AppDatabase.TABLE_SUBSCRIBER_SENDER, new String[]{"callerid", "number"},
                "subscribe = 1 AND state < ?", new String[]{String.valueOf(STATE_ANSWERED)}, null, null, null)) {
            while (cursor.moveToNext()) {
                ArrayList<String> numbers = packets.get(cursor.getString(0));
                if (numbers == null) {
                    numbers = new ArrayList<>();
                    packets.put(cursor.getString(0), numbers);
                }
                numbers.add(cursor.getString(1));
            }
        }

        List<String> fresh = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT DISTINCT processed_number FROM " + AppDatabase.TABLE_CONTACTS
                + " WHERE is_deleted = 0 AND IFNULL(processed_number, '') != ''"
                + " AND processed_number NOT IN (SELECT number FROM " + AppDatabase.TABLE_SUBSCRIBERS + ")"
                + " AND processed_number NOT IN (SELECT number FROM " + AppDatabase.TABLE_SUBSCRIBER_SENDER + " WHERE subscribe = 1)",
                null)) {
            while (cursor.moveToNext()) {
                fresh.add(cursor.getString(0));
            }
        }
        for (int start = 0; start < fresh.size(); start += PACKET_SIZE) {
            String callId = UUID.randomUUID().toString();
            ArrayList<String> numbers = new ArrayList<>(fresh.subList(start, Math.min(fresh.size(), start + PACKET_SIZE)));
            db.beginTransaction();
            try {
                for (String number : numbers) {
                    ContentValues values = new ContentValues();
                    values.put("callerid", callId);
                    values.put("number", number);
                    values.put("subscribe", 1);
                    values.put("state", STATE_WAITING);
                    db.insertWithOnConflict(AppDatabase.TABLE_SUBSCRIBER_SENDER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            packets.put(callId, numbers);
        }

        Timber.d("SubscriberSenderEntity sending %d packets", packets.size());
        for (Map.Entry<String, ArrayList<String>> packet : packets.entrySet()) {
            WSSubscribeRequest request = new WSSubscribeRequest(true, packet.getKey(), packet.getValue());
            Executor.ex(new ImTaskRunnable(13, request, packet.getKey()));
        }
    }

    /** The packet of this call id went out. */
    public void sentForCallerId(String callId) {
        setState(callId, 1, STATE_SENT);
    }

    /** The server answered the subscribe packet of this call id. */
    public void receivedSubscriberResponseForCallerId(String callId) {
        setState(callId, 1, STATE_ANSWERED);
    }

    /** The server answered the unsubscribe packet of this call id. */
    public void receivedUnSubscriberResponseForCallerId(String callId) {
        setState(callId, 0, STATE_ANSWERED);
    }

    private void setState(String callId, int subscribe, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        if (state == STATE_SENT) {
            // An answer that came before the send was marked is kept.
            AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_SUBSCRIBER_SENDER, values,
                    "callerid = ? AND state < ?", new String[]{String.valueOf(callId), String.valueOf(STATE_ANSWERED)});
        } else {
            AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_SUBSCRIBER_SENDER, values,
                    "callerid = ? AND subscribe = ?", new String[]{String.valueOf(callId), String.valueOf(subscribe)});
        }
    }
}
