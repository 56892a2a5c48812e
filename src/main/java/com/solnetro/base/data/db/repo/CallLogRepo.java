package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.paging.PositionalDataSource;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.callLog.CallLog;
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup;
import com.solnetro.base.data.db.mapper.CallLogEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads and deletes the call log of the app's database. The list shows the latest calls first;
 * grouped, it shows one row per number (per group for group calls) with the number of calls.
 */
public final class CallLogRepo {
    private static final CallLogRepo instance = new CallLogRepo();

    /** The paged sources handed out, invalidated when the call log changes. */
    private final List<DataSource<?, ?>> liveSources = new CopyOnWriteArrayList<>();

    /** Calls of the same number, or of the same group for group calls, form one group. */
    private static final String GROUP_KEY = "IFNULL(groupid, ''), CASE WHEN IFNULL(groupid, '') = '' THEN number ELSE '' END";

    private CallLogRepo() {
    }

    public static CallLogRepo get() {
        return instance;
    }

    /**
     * The call log as a paged source, latest call first. searchFilter matches the number or the
     * contact name (null or empty: all); isMissedCall keeps the missed calls only; with
     * shouldGroupCalls, each row stands for all the calls of its number (or group), showing the
     * latest.
     */
    public PagingSource<Integer, QueryItemCallLogListAsGroup> getPagedCallLog(String searchFilter, boolean isMissedCall, boolean shouldGroupCalls) {
        String columns = "callid, number, groupid, duration, calltype, type, is_video, record_file_path";
        String from;
        if (shouldGroupCalls) {
            // SQLite takes the bare columns from the row that holds MAX(date).
            from = "SELECT " + columns + ", MAX(date) AS date, COUNT(*) AS cnt FROM " + AppDatabase.TABLE_CALL_LOG
                    + (isMissedCall ? " WHERE type = 2" : "") + " GROUP BY " + GROUP_KEY;
        } else {
            from = "SELECT " + columns + ", date, 1 AS cnt FROM " + AppDatabase.TABLE_CALL_LOG
                    + (isMissedCall ? " WHERE type = 2" : "");
        }
        String select = "SELECT l.callid, l.number, l.groupid, l.date, l.duration, l.calltype, l.type, l.is_video, l.record_file_path, l.cnt, "
                + "(SELECT c.name FROM " + AppDatabase.TABLE_CONTACTS + " c WHERE c.processed_number = l.number AND c.is_deleted = 0 LIMIT 1) AS name, "
                + "(SELECT IFNULL(c.profile_picture, c.photo_uri) FROM " + AppDatabase.TABLE_CONTACTS + " c WHERE c.processed_number = l.number AND c.is_deleted = 0 LIMIT 1) AS profile, "
                + "EXISTS (SELECT 1 FROM " + AppDatabase.TABLE_BLOCKED_CONTACTS + " b WHERE b.processed_number = l.number) AS blocked "
                + "FROM (" + from + ") l";
        ArrayList<String> args = new ArrayList<>();
        String query = "SELECT * FROM (" + select + ")";
        if (!TextUtils.isEmpty(searchFilter)) {
            query += " WHERE number LIKE ? OR name LIKE ?";
            String like = "%" + searchFilter + "%";
            args.add(like);
            args.add(like);
        }
        return new CallLogSourceFactory(query, args.toArray(new String[0])).asPagingSourceFactory().invoke();
    }

    /** Writes one call to the call log. */
    public void createCallLog(CallLogEntry entry) {
        ContentValues values = new ContentValues();
        values.put("callid", entry.callID);
        values.put("number", entry.number);
        values.put("date", entry.time);
        values.put("duration", entry.duration);
        values.put("calltype", entry.callType);
        values.put("type", entry.type);
        values.put("is_video", entry.isVideoCall ? 1 : 0);
        AppDatabase.get().getWritableDatabase().insert(AppDatabase.TABLE_CALL_LOG, null, values);
        notifyCallLogChanged();
    }

    /** Writes these calls to the call log in one transaction. */
    public void insertAll(List<CallLog> callLogs) {
        android.database.sqlite.SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        db.beginTransaction();
        try {
            for (CallLog callLog : callLogs) {
                ContentValues values = new ContentValues();
                values.put("callid", callLog.callID);
                values.put("number", callLog.number);
                values.put("date", callLog.time);
                values.put("duration", callLog.duration);
                values.put("calltype", callLog.callType);
                values.put("type", callLog.type);
                values.put("is_video", callLog.isVideoCall ? 1 : 0);
                db.insert(AppDatabase.TABLE_CALL_LOG, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyCallLogChanged();
    }

    /**
     * The chat message that shows this call in the chat with its number: same call id, number and
     * time, outgoing for a dialed call (type 0), shown as a call.
     */
    public com.solnetro.base.data.db.mapper.MessageEntry getMessageEntryForCallByCallLog(CallLogEntry entry) {
        com.solnetro.base.data.db.mapper.MessageEntry message = new com.solnetro.base.data.db.mapper.MessageEntry();
        message.callID = entry.callID;
        message.number = entry.number;
        message.content = "";
        message.time = entry.time;
        message.isOutgoing = entry.type == 0;
        message.mimeType = com.solnetro.base.data.mime.MimeType.Call;
        return message;
    }

    /** Deletes every call of the call log. */
    public void clearTable() {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_CALL_LOG, null, null);
        notifyCallLogChanged();
    }

    /** Deletes one call. */
    public void deleteCallLog(String callId) {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_CALL_LOG, "callid = ?", new String[]{callId});
        notifyCallLogChanged();
    }

    /**
     * Deletes every call of the group that this call belongs to: the calls of its number (or of
     * its group for a group call), only the missed ones when missedOnly.
     */
    public void deleteCallLogGroup(String callId, boolean missedOnly) {
        String table = AppDatabase.TABLE_CALL_LOG;
        AppDatabase.get().getWritableDatabase().execSQL("DELETE FROM " + table
                + " WHERE IFNULL(groupid, '') = (SELECT IFNULL(groupid, '') FROM " + table + " WHERE callid = ?)"
                + " AND (IFNULL(groupid, '') <> '' OR number = (SELECT number FROM " + table + " WHERE callid = ?))"
                + (missedOnly ? " AND type = 2" : ""), new Object[]{callId, callId});
        notifyCallLogChanged();
    }

    /** The number of the latest dialed call (type 0), or null when none was dialed. */
    public String lastDialerNumber() {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT number FROM " + AppDatabase.TABLE_CALL_LOG
                + " WHERE type = ? ORDER BY date DESC LIMIT 1", new String[]{"0"})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The calls of this number, as dialed or in processed form, latest first, as paged rows. */
    public DataSource.Factory<Integer, CallLog> getAllLiveByNumberForContactsPage(String phoneNumber, String processedNumber) {
        return new SingleCallLogSourceFactory("number = ? OR number = ?", new String[]{String.valueOf(phoneNumber), String.valueOf(processedNumber)});
    }

    /** The calls of this number, latest first, as a list that is loaded again when the call log changes. */
    public androidx.lifecycle.LiveData<androidx.paging.PagedList<CallLog>> getAllLiveByNumber(String number) {
        return new androidx.paging.LivePagedListBuilder<>(getAllLiveByFilter(number), 50).build();
    }

    /** The calls of this number, latest first, as paged rows. */
    public DataSource.Factory<Integer, CallLog> getAllLiveByFilter(String number) {
        return new SingleCallLogSourceFactory("number = ?", new String[]{String.valueOf(number)});
    }

    /** The calls of this group, latest first, as paged rows. */
    public DataSource.Factory<Integer, CallLog> getCallLogByGroupId(String groupId) {
        return new SingleCallLogSourceFactory("groupid = ?", new String[]{String.valueOf(groupId)});
    }

    /** Makes every paged call log load anew, after the call log table has changed. */
    public void notifyCallLogChanged() {
        for (DataSource<?, ?> source : liveSources) {
            source.invalidate();
            liveSources.remove(source);
        }
    }

    private final class CallLogSourceFactory extends DataSource.Factory<Integer, QueryItemCallLogListAsGroup> {
        private final String query;
        private final String[] args;

        CallLogSourceFactory(String query, String[] args) {
            this.query = query;
            this.args = args;
        }

        @Override
        public DataSource<Integer, QueryItemCallLogListAsGroup> create() {
            CallLogSource source = new CallLogSource(query, args);
            liveSources.add(source);
            return source;
        }
    }

    /** Loads the rows of one call log query by position. */
    private static final class CallLogSource extends PositionalDataSource<QueryItemCallLogListAsGroup> {
        private final String query;
        private final String[] args;

        CallLogSource(String query, String[] args) {
            this.query = query;
            this.args = args;
        }

        private int count() {
            return (int) DatabaseUtils.longForQuery(AppDatabase.get().getReadableDatabase(),
                    "SELECT COUNT(*) FROM (" + query + ")", args);
        }

        private List<QueryItemCallLogListAsGroup> rows(int offset, int limit) {
            String[] rowArgs = new String[args.length + 2];
            System.arraycopy(args, 0, rowArgs, 0, args.length);
            rowArgs[args.length] = String.valueOf(limit);
            rowArgs[args.length + 1] = String.valueOf(offset);
            ArrayList<QueryItemCallLogListAsGroup> items = new ArrayList<>();
            try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery(query + " ORDER BY date DESC LIMIT ? OFFSET ?", rowArgs)) {
                while (cursor.moveToNext()) {
                    QueryItemCallLogListAsGroup item = new QueryItemCallLogListAsGroup();
                    item.callId = cursor.getString(0);
                    item.number = cursor.getString(1);
                    item.processedNumber = item.number;
                    item.groupId = cursor.getString(2);
                    item.date = new Date(cursor.getLong(3));
                    item.duration = cursor.getLong(4);
                    item.callType = cursor.getInt(5);
                    item.callLogType = cursor.getInt(6);
                    item.isVideoCall = cursor.getInt(7) != 0;
                    item.recordFilePath = cursor.getString(8);
                    item.count = cursor.getInt(9);
                    item.name = cursor.getString(10);
                    item.profilePath = cursor.getString(11);
                    item.isBlocked = cursor.getInt(12) != 0;
                    items.add(item);
                }
            }
            return items;
        }

        @Override
        public void loadInitial(LoadInitialParams params, LoadInitialCallback<QueryItemCallLogListAsGroup> callback) {
            int total = count();
            int position = computeInitialLoadPosition(params, total);
            int size = computeInitialLoadSize(params, position, total);
            callback.onResult(rows(position, size), position, total);
        }

        @Override
        public void loadRange(LoadRangeParams params, LoadRangeCallback<QueryItemCallLogListAsGroup> callback) {
            callback.onResult(rows(params.startPosition, params.loadSize));
        }
    }

    private final class SingleCallLogSourceFactory extends DataSource.Factory<Integer, CallLog> {
        private final String where;
        private final String[] args;

        SingleCallLogSourceFactory(String where, String[] args) {
            this.where = where;
            this.args = args;
        }

        @Override
        public DataSource<Integer, CallLog> create() {
            SingleCallLogSource source = new SingleCallLogSource(where, args);
            liveSources.add(source);
            return source;
        }
    }

    /** Loads the single calls that match one condition by position, latest first. */
    private static final class SingleCallLogSource extends PositionalDataSource<CallLog> {
        private final String where;
        private final String[] args;

        SingleCallLogSource(String where, String[] args) {
            this.where = where;
            this.args = args;
        }

        private List<CallLog> rows(int offset, int limit) {
            String[] rowArgs = new String[args.length + 2];
            System.arraycopy(args, 0, rowArgs, 0, args.length);
            rowArgs[args.length] = String.valueOf(limit);
            rowArgs[args.length + 1] = String.valueOf(offset);
            ArrayList<CallLog> calls = new ArrayList<>();
            try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT callid, number, date, duration, calltype, type, is_video FROM "
                    + AppDatabase.TABLE_CALL_LOG + " WHERE " + where + " ORDER BY date DESC LIMIT ? OFFSET ?", rowArgs)) {
                while (cursor.moveToNext()) {
                    CallLog call = new CallLog();
                    call.callID = cursor.getString(0);
                    call.number = cursor.getString(1);
                    call.time = cursor.getLong(2);
                    call.duration = cursor.getLong(3);
                    call.callType = cursor.getInt(4);
                    call.type = (short) cursor.getInt(5);
                    call.isVideoCall = cursor.getInt(6) != 0;
                    calls.add(call);
                }
            }
            return calls;
        }

        @Override
        public void loadInitial(LoadInitialParams params, LoadInitialCallback<CallLog> callback) {
            int total = (int) DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(), AppDatabase.TABLE_CALL_LOG, where, args);
            int position = computeInitialLoadPosition(params, total);
            int size = computeInitialLoadSize(params, position, total);
            callback.onResult(rows(position, size), position, total);
        }

        @Override
        public void loadRange(LoadRangeParams params, LoadRangeCallback<CallLog> callback) {
            callback.onResult(rows(params.startPosition, params.loadSize));
        }
    }
}
