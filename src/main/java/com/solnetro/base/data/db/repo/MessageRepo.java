package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.paging.PositionalDataSource;

import app.messagelog.FileMessageParams;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.chat.ImagePreviewInfo;
import com.solnetro.base.data.db.entities.chat.QueryItemChatList;
import com.solnetro.base.data.db.entities.message.Message;
import com.elvalio.itelmobiledialer.util.ChatListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Reads and writes the messages of the app's database. */
public final class MessageRepo {
    private static final MessageRepo instance = new MessageRepo();

    /** Which chats a chat list shows. */
    public enum ListMessageType {
        ALL, IM, SMS, BROADCAST
    }

    /** The paged chat lists handed out, loaded anew when messages change. */
    private final List<DataSource<?, ?>> liveChatListSources = new CopyOnWriteArrayList<>();

    private MessageRepo() {
    }

    public static MessageRepo get() {
        return instance;
    }

    /**
     * Stores one message log row. The chat's number is the other party: the receiver of an
     * outgoing message, the sender of an incoming one. Returns the new row id, or -1 on failure.
     */
    public long createMessageLog(FileMessageParams params) {
        ContentValues values = new ContentValues();
        values.put("number", params.isOutgoing ? params.toNumber : params.fromNumber);
        values.put("fromnumber", params.fromNumber);
        values.put("tonumber", params.toNumber);
        values.put("sendernumber", params.senderNumber);
        values.put("applicationname", params.applicationName);
        values.put("messagecontent", params.messageText);
        values.put("messagetype", params.messageType);
        values.put("emoji", params.emoji);
        values.put("emojitext", params.emojiText);
        values.put("date", params.timestamp);
        values.put("duration", params.duration);
        values.put("readstatus", params.readStatus);
        values.put("deliverystatus", params.deliveryStatus);
        values.put("progress", params.progress);
        values.put("status", params.status);
        values.put("isoutgoing", params.isOutgoing ? 1 : 0);
        values.put("filepath", params.filePath);
        values.put("attachmentcount", params.attachmentCount);
        values.put("securedata", params.secureData);
        values.put("previewurl", params.previewUrl);
        values.put("callerid", params.callId);
        values.put("groupid", params.groupId);
        values.put("notification", params.unread);
        values.put("edit_count", params.editCount);
        values.put("is_encrypted", params.encrypted);
        values.put("burn_timer", params.forgetTimeout * 1000L);
        MimeType mimeType = null;
        try {
            mimeType = params.mimeType != null ? MimeType.valueOf(params.mimeType)
                    : com.solnetro.base.data.api.json.JsonMessageParser.getMessageMimeType(params.messageText);
        } catch (org.json.JSONException | IllegalArgumentException ignored) {
        }
        values.put("mimetype", (mimeType == null ? MimeType.Text : mimeType).name());
        long id = AppDatabase.get().getWritableDatabase().insert(AppDatabase.TABLE_MESSAGES, null, values);
        notifyChatListChanged();
        return id;
    }

    /**
     * Stores a file message (a task run on the executor): the log row made from params, with the
     * call id, file, caption and time of the message; a message already stored under that call id
     * only takes the file path.
     */
    public static void processFileMessage(MessageRepo repo, com.solnetro.base.data.util.Message message, FileMessageParams params) {
        if (message.callerId != null && DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(),
                AppDatabase.TABLE_MESSAGES, "callerid = ?", new String[]{message.callerId}) > 0) {
            repo.updateMessageFilePath(message.callerId, message.filePath);
            return;
        }
        params.callId = message.callerId;
        params.filePath = message.filePath;
        if (message.content != null) {
            params.messageText = message.content;
        }
        if (message.date != null) {
            params.timestamp = message.date.getTime();
        }
        params.mimeType = message.mimeType == null ? null : message.mimeType.name();
        repo.createMessageLog(params);
    }

    /** The call ids of the messages whose burning was scheduled at or before now (adjusted time). */
    public List<String> getTimeStampPassedBurnMessageIds(long now) {
        return stringColumn("SELECT callerid FROM " + AppDatabase.TABLE_MESSAGES
                + " WHERE burn_scheduled > 0 AND burn_scheduled <= ?", String.valueOf(now));
    }

    /** Deletes every message that was not sent end-to-end encrypted. */
    public void deleteAllNormalMessages() {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_MESSAGES, "is_encrypted = 0", null);
        notifyChatListChanged();
    }

    /** The numbers of the one-to-one chats that have messages. */
    public List<String> allActiveMessageParticipantPhoneNumbers() {
        return stringColumn("SELECT DISTINCT number FROM " + AppDatabase.TABLE_MESSAGES
                + " WHERE IFNULL(groupid, '') = '' AND number IS NOT NULL");
    }

    /** The ids of the group chats that have messages, end-to-end encrypted ones or plain ones. */
    public List<String> allActiveGroupMessageGroupId(boolean encrypted) {
        return stringColumn("SELECT DISTINCT groupid FROM " + AppDatabase.TABLE_MESSAGES
                + " WHERE IFNULL(groupid, '') <> '' AND is_encrypted = ?", encrypted ? "1" : "0");
    }

    /** The number of messages of the one-to-one chat with this number that are not hidden. */
    public int getViewableSingleMessageCount(String number) {
        return viewableCount(SINGLE_CHAT_WHERE, number);
    }

    /** The number of messages of this group chat that are not hidden. */
    public int getViewableGroupMessageCount(String groupId) {
        return viewableCount("groupid = ?", groupId);
    }

    private static int viewableCount(String where, String arg) {
        return (int) DatabaseUtils.longForQuery(AppDatabase.get().getReadableDatabase(),
                "SELECT COUNT(*) FROM " + AppDatabase.TABLE_MESSAGES + " WHERE " + where
                        + " AND callerid NOT IN (SELECT callerid FROM " + AppDatabase.TABLE_HIDDEN_MESSAGES + ")",
                new String[]{String.valueOf(arg)});
    }

    /** Hides these messages (the "deleted for myself" markers of cleared chats) from the chats (hidden_messages). */
    public void hideDeletedForMyselfMessages(List<String> callIds) {
        android.database.sqlite.SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        for (String callId : callIds) {
            ContentValues values = new ContentValues();
            values.put("callerid", callId);
            db.insertWithOnConflict(AppDatabase.TABLE_HIDDEN_MESSAGES, null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE);
        }
        notifyChatListChanged();
    }

    /** Hides the "chat cleared" markers of the one-to-one chats with these numbers (encrypted or plain chats). */
    public void hideDeletedForMyselfThread(List<String> numbers, boolean encrypted) {
        for (String number : numbers) {
            hideDeletedForMyselfMessages(stringColumn("SELECT callerid FROM " + AppDatabase.TABLE_MESSAGES + " WHERE "
                    + SINGLE_CHAT_WHERE + " AND mimetype = ? AND is_encrypted = ?",
                    String.valueOf(number), MimeType.ChatCleared.name(), encrypted ? "1" : "0"));
        }
    }

    /** Hides the "chat cleared" markers of the group chats with these ids. */
    public void hideDeletedForMyselfThreadGroups(List<String> groupIds) {
        for (String groupId : groupIds) {
            hideDeletedForMyselfMessages(stringColumn("SELECT callerid FROM " + AppDatabase.TABLE_MESSAGES
                    + " WHERE groupid = ? AND mimetype = ?", String.valueOf(groupId), MimeType.ChatCleared.name()));
        }
    }

    /**
     * Clears the one-to-one chat with number: its plain messages, and its encrypted ones too when
     * encryption is enabled; a "chat cleared" marker stays in the chat. onlyChat tells that this is
     * the only chat cleared at this time; the store does the same either way.
     */
    public void clearSingleChatByNumberWithEncryptionSupport(String number, boolean onlyChat, boolean encryptionEnabled) {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_MESSAGES,
                SINGLE_CHAT_WHERE + (encryptionEnabled ? "" : " AND is_encrypted = 0"), new String[]{String.valueOf(number)});
        insertChatClearedMarker(number, null);
    }

    /**
     * Clears the group chat groupId (an encrypted group's messages are all encrypted); a "chat
     * cleared" marker stays in the chat. onlyGroup tells that this is the only group cleared at
     * this time; the store does the same either way.
     */
    public void clearGroupChatByGroupIdWithEncryptionSupport(String groupId, boolean onlyGroup, boolean encryptedGroup) {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_MESSAGES, "groupid = ? AND is_encrypted = ?",
                new String[]{String.valueOf(groupId), encryptedGroup ? "1" : "0"});
        insertChatClearedMarker(groupId, groupId);
    }

    /** Replaces the content of the message with this call id. */
    public void updateMessageContent(String callId, String content) {
        ContentValues values = new ContentValues();
        values.put("messagecontent", content);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values, "callerid = ?", new String[]{String.valueOf(callId)});
        notifyChatListChanged();
    }

    private void insertChatClearedMarker(String number, String groupId) {
        ContentValues values = new ContentValues();
        values.put("callerid", java.util.UUID.randomUUID().toString());
        values.put("number", number);
        values.put("groupid", groupId);
        values.put("mimetype", MimeType.ChatCleared.name());
        values.put("date", System.currentTimeMillis());
        AppDatabase.get().getWritableDatabase().insert(AppDatabase.TABLE_MESSAGES, null, values);
        notifyChatListChanged();
    }

    /** The first column of a query's rows, as strings; the values are the query's parameters. */
    private static List<String> stringColumn(String sql, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** Sets the delivery status of the message with this call id. */
    public void updateMessageDeliveryStatus(String callId, int status) {
        ContentValues values = new ContentValues();
        values.put("deliverystatus", status);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values, "callerid = ?", new String[]{callId});
        notifyChatListChanged();
    }

    /** Writes the message's content, file path and delivery status back to its row (by call id); open chats reload. */
    public void updateMessage(Message message) {
        ContentValues values = new ContentValues();
        values.put("messagecontent", message.content);
        values.put("filepath", message.filePath);
        values.put("deliverystatus", message.deliveryStatus);
        if (message.date != null) {
            values.put("date", message.date.getTime());
        }
        values.put("mimetype", message.mimeType == null ? null : message.mimeType.name());
        values.put("notification", message.notification);
        values.put("burn_timer", message.burnTimerMillis);
        values.put("burn_scheduled", message.burnScheduledTimeStamp);
        values.put("future_send_time", message.futureSendTime);
        values.put("edit_count", message.editCount);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values, "callerid = ?", new String[]{message.callerId});
        notifyChatListChanged();
    }

    /** Whether the message with this call id went to a broadcast list (its copies carry the call id plus "_broadcast_im_"). */
    public boolean isBroadCastGroupMessage(String callId) {
        return DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(), AppDatabase.TABLE_MESSAGES,
                "callerid = ? AND is_broadcast = 1", new String[]{String.valueOf(callId)}) > 0;
    }

    /** The messages whose call id matches this LIKE pattern (e.g. "abc_broadcast_im_%"). */
    public List<Message> getMessageListByCallId(String callIdPattern) {
        List<Message> messages = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, null,
                "callerid LIKE ?", new String[]{String.valueOf(callIdPattern)}, null, null, "date ASC")) {
            while (cursor.moveToNext()) {
                messages.add(Message.fromCursor(cursor));
            }
        }
        return messages;
    }

    /**
     * Sets toStatus on the messages of this chat number and message type whose delivery status is
     * fromStatus (e.g. the pending end-to-end messages to a user with no session: -1 to 405).
     */
    public void bulkStatusUpdate(String number, int messageType, short fromStatus, short toStatus) {
        ContentValues values = new ContentValues();
        values.put("deliverystatus", toStatus);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values,
                "number = ? AND messagetype = ? AND deliverystatus = ?",
                new String[]{String.valueOf(number), String.valueOf(messageType), String.valueOf(fromStatus)});
        notifyChatListChanged();
    }

    /** Sets the mime type of the message with this call id. */
    public void updateMessageMimeType(String callId, MimeType mimeType) {
        ContentValues values = new ContentValues();
        values.put("mimetype", mimeType.name());
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values, "callerid = ?", new String[]{String.valueOf(callId)});
        notifyChatListChanged();
    }

    /** Keeps the message with this call id as a deleted message: its content is dropped and its mime type becomes Deleted. */
    public void markAsDeleted(String callId) {
        ContentValues values = new ContentValues();
        values.put("mimetype", MimeType.Deleted.name());
        values.put("messagecontent", "");
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values, "callerid = ?", new String[]{String.valueOf(callId)});
        notifyChatListChanged();
    }

    /**
     * Adds a system message (e.g. that end-to-end encryption with a user is not available) to the
     * chat with this number, now, unless one with this call id is stored already.
     */
    public void createSystemMessageForSessionUpdate(String callId, String number, String text) {
        createSystemMessageWithNoTimeShifting(callId, number, text, System.currentTimeMillis(), (short) 0, 0);
    }

    /** Adds a system message to the chat (see createSystemMessageWithNoTimeShifting). */
    public void createSystemMessage(String callId, String chat, String text, long time, short deliveryStatus, int notification) {
        createSystemMessageWithNoTimeShifting(callId, chat, text, time, deliveryStatus, notification);
    }

    /**
     * Adds a system message to the chat (a user's number or a group id) at exactly the given
     * time, with this delivery status; notification 1 marks it unseen. A call id already stored
     * is left as it is, so a repeated event adds nothing.
     */
    public void createSystemMessageWithNoTimeShifting(String callId, String chat, String text, long time, short deliveryStatus, int notification) {
        android.database.sqlite.SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        if (DatabaseUtils.queryNumEntries(db, AppDatabase.TABLE_MESSAGES, "callerid = ?", new String[]{String.valueOf(callId)}) > 0) {
            return;
        }
        boolean isGroup = DatabaseUtils.queryNumEntries(db, AppDatabase.TABLE_GROUPS, "groupid = ?", new String[]{String.valueOf(chat)}) > 0;
        ContentValues values = new ContentValues();
        values.put("callerid", callId);
        values.put("number", chat);
        values.put("groupid", isGroup ? chat : null);
        values.put("messagecontent", text);
        values.put("mimetype", MimeType.System.name());
        values.put("date", time);
        values.put("deliverystatus", deliveryStatus);
        values.put("notification", notification);
        db.insert(AppDatabase.TABLE_MESSAGES, null, values);
        notifyChatListChanged();
    }

    /**
     * The id of the broadcast that the message with this call id came in (column broadcast_id);
     * null when it came in no broadcast or is not stored.
     */
    public String getBroadCastIdByCallerId(String callId) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES,
                new String[]{"broadcast_id"}, "callerid = ?", new String[]{String.valueOf(callId)}, null, null, null, "1")) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Sets the local file path of the message with this call id. */
    public void updateMessageFilePath(String callId, String filePath) {
        ContentValues values = new ContentValues();
        values.put("filepath", filePath);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values, "callerid = ?", new String[]{String.valueOf(callId)});
        notifyChatListChanged();
    }

    /** Sets the local file path and the delivery status of the message with this call id. */
    public void updateFilePathDeliveryStatus(String callId, String filePath, int status) {
        ContentValues values = new ContentValues();
        values.put("filepath", filePath);
        values.put("deliverystatus", status);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values, "callerid = ?", new String[]{callId});
        notifyChatListChanged();
    }

    /**
     * Incoming file messages whose file was held back and is not on the device yet: file type
     * (1), no local path, and still at delivery status 0 (a started download sets 2).
     */
    public List<Message> getMessagesWithPendingDataUsageRestrictedFiles() {
        List<Message> messages = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, null,
                "isoutgoing = 0 AND messagetype = ? AND IFNULL(filepath, '') = '' AND deliverystatus = ?",
                new String[]{"1", "0"}, null, null, "date ASC")) {
            while (cursor.moveToNext()) {
                messages.add(Message.fromCursor(cursor));
            }
        }
        return messages;
    }

    /** The message whose call id is ocid (a quoted message's original call id), or null. */
    public Message getMessagesByOcid(String ocid) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, null,
                "callerid = ?", new String[]{ocid}, null, null, null, "1")) {
            return cursor.moveToFirst() ? Message.fromCursor(cursor) : null;
        }
    }

    /** The number of the sender of the message with this call id, or null when there is none. */
    public String getQuoteUserFromMessageId(String callId) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES,
                new String[]{"sendernumber"}, "callerid = ?", new String[]{callId}, null, null, null, "1")) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The number of chat windows with unread incoming messages, for the dashboard's badge. */
    private final MutableLiveData<Integer> unseenMessagesWindowCount = new MutableLiveData<>();

    /**
     * The number of chats (a group, or else the other party's number) that hold incoming messages
     * not yet read (read status 0).
     */
    public int getUnseenMessagesWindowCount() {
        return (int) DatabaseUtils.longForQuery(AppDatabase.get().getReadableDatabase(),
                "SELECT COUNT(DISTINCT CASE WHEN IFNULL(groupid, '') = '' THEN number ELSE groupid END) FROM "
                        + AppDatabase.TABLE_MESSAGES + " WHERE isoutgoing = 0 AND readstatus = 0", null);
    }

    /** The unseen chat window count, posted again whenever the messages change. */
    public LiveData<Integer> getUnseenMessagesWindowCountLiveData() {
        Executor.ex(() -> unseenMessagesWindowCount.postValue(getUnseenMessagesWindowCount()));
        return unseenMessagesWindowCount;
    }

    /** Makes every paged chat list load anew, after the messages table has changed. */
    public void notifyChatListChanged() {
        // Each source is taken out as it is invalidated: one made meanwhile stays to be invalidated next time.
        for (DataSource<?, ?> source : liveChatListSources) {
            liveChatListSources.remove(source);
            source.invalidate();
        }
        for (Runnable reload : liveReloads) {
            reload.run();
        }
        Executor.ex(() -> unseenMessagesWindowCount.postValue(getUnseenMessagesWindowCount()));
        for (java.util.Map.Entry<ListMessageType, MutableLiveData<Integer>> entry : unseenChatCounts.entrySet()) {
            loadUnseenChatCount(entry.getKey(), entry.getValue());
        }
    }

    /** Per kind of chat list, the number of its chats that hold unread incoming messages. */
    private final java.util.Map<ListMessageType, MutableLiveData<Integer>> unseenChatCounts = new java.util.concurrent.ConcurrentHashMap<>();

    /** The number of chats of one kind that hold unread incoming messages, kept up to date. */
    public LiveData<Integer> getUnseenChatCount(ListMessageType type) {
        MutableLiveData<Integer> liveData = unseenChatCounts.get(type);
        if (liveData == null) {
            liveData = new MutableLiveData<>(0);
            MutableLiveData<Integer> previous = unseenChatCounts.putIfAbsent(type, liveData);
            if (previous != null) {
                return previous;
            }
            loadUnseenChatCount(type, liveData);
        }
        return liveData;
    }

    private static void loadUnseenChatCount(ListMessageType type, MutableLiveData<Integer> liveData) {
        Executor.ex(() -> liveData.postValue((int) DatabaseUtils.longForQuery(AppDatabase.get().getReadableDatabase(),
                "SELECT COUNT(DISTINCT CASE WHEN IFNULL(m.groupid, '') = '' THEN m.number ELSE m.groupid END) FROM "
                        + AppDatabase.TABLE_MESSAGES + " m WHERE " + chatListWhere(type, false) + " AND m.isoutgoing = 0 AND m.readstatus = 0",
                new String[]{"%%", "%%", "%%"})));
    }

    /**
     * All chats, newest first, filtered by a LIKE pattern on the chat's number, group id or newest
     * message ("%%" for all).
     */
    public DataSource.Factory<Integer, QueryItemChatList> getPagedChatHistoryListWithFilter(String filter) {
        return new ChatListSourceFactory(chatListWhere(ListMessageType.ALL, false), new String[]{filter, filter, filter});
    }

    /** The chats, newest first, filtered by a LIKE pattern that also matches the contact's name. */
    public DataSource.Factory<Integer, QueryItemChatList> getPagedChatHistoryListWithFilterIMSWithContact(String filter) {
        return getChatListFactory(filter, ListMessageType.ALL);
    }

    private DataSource.Factory<Integer, QueryItemChatList> getChatListFactory(String filter, ListMessageType type) {
        return new ChatListSourceFactory(chatListWhere(type, true), new String[]{filter, filter, filter, filter});
    }

    /** The chats of one kind as list rows, filtered by a LIKE pattern ("%%" for all). */
    public PagingSource<Integer, ChatListItem> getPagedChatHistoryListWithFilterPagingSource(String filter, ListMessageType type) {
        String pattern = filter == null ? "%%" : filter;
        return getChatListFactory(pattern, type).mapByPage(MessageRepo::toChatListItems).asPagingSourceFactory().invoke();
    }

    /** As above, with the filter that the given live pattern holds now. */
    public PagingSource<Integer, ChatListItem> getPagedChatHistoryListWithFilterPagingSource(LiveData<String> filter, ListMessageType type) {
        return getPagedChatHistoryListWithFilterPagingSource(filter.getValue(), type);
    }

    private static List<ChatListItem> toChatListItems(List<QueryItemChatList> rows) {
        List<ChatListItem> items = new ArrayList<>(rows.size());
        for (QueryItemChatList row : rows) {
            items.add(ChatListItem.fromQuery(row));
        }
        return items;
    }

    /**
     * One row per chat: a group's messages share their group id, a one-to-one chat's messages
     * their number. The newest message's columns come with MAX(m.date).
     */
    private static final String CHAT_LIST_SELECT = "SELECT CASE WHEN IFNULL(m.groupid, '') = '' THEN m.number ELSE m.groupid END AS chat_id, "
            + "IFNULL(m.groupid, '') <> '' AS is_group, m.number, m.groupid, "
            + "(SELECT c.name FROM " + AppDatabase.TABLE_CONTACTS + " c WHERE c.processed_number = m.number AND c.is_deleted = 0 LIMIT 1) AS contact_name, "
            + "m.messagecontent, m.messagetype, MAX(m.date) AS last_date, m.isoutgoing, m.deliverystatus, m.is_encrypted, "
            + "SUM(CASE WHEN m.isoutgoing = 0 AND m.readstatus = 0 THEN 1 ELSE 0 END) AS unseen, "
            + "IFNULL((SELECT s.online_status FROM " + AppDatabase.TABLE_SUBSCRIBERS + " s WHERE s.number = m.number), -1) AS online_status "
            + "FROM " + AppDatabase.TABLE_MESSAGES + " m";

    private static String chatListWhere(ListMessageType type, boolean withContactName) {
        StringBuilder where = new StringBuilder();
        switch (type) {
            case IM:
                where.append("m.is_sms = 0 AND m.is_broadcast = 0 AND ");
                break;
            case SMS:
                where.append("m.is_sms = 1 AND ");
                break;
            case BROADCAST:
                where.append("m.is_broadcast = 1 AND ");
                break;
            default:
                break;
        }
        where.append("(IFNULL(m.number, '') LIKE ? OR IFNULL(m.groupid, '') LIKE ? OR IFNULL(m.messagecontent, '') LIKE ?");
        if (withContactName) {
            where.append(" OR EXISTS (SELECT 1 FROM " + AppDatabase.TABLE_CONTACTS + " c WHERE c.processed_number = m.number AND c.name LIKE ?)");
        }
        where.append(")");
        return where.toString();
    }

    private final class ChatListSourceFactory extends DataSource.Factory<Integer, QueryItemChatList> {
        private final String where;
        private final String[] args;

        ChatListSourceFactory(String where, String[] args) {
            this.where = where;
            this.args = args;
        }

        @Override
        public DataSource<Integer, QueryItemChatList> create() {
            ChatListSource source = new ChatListSource(where, args);
            liveChatListSources.add(source);
            return source;
        }
    }

    /** Loads the rows of one chat list query by position. */
    private static final class ChatListSource extends PositionalDataSource<QueryItemChatList> {
        private final String where;
        private final String[] args;

        ChatListSource(String where, String[] args) {
            this.where = where;
            this.args = args;
        }

        private String grouped() {
            return CHAT_LIST_SELECT + " WHERE " + where + " GROUP BY chat_id";
        }

        private int count() {
            return (int) DatabaseUtils.longForQuery(AppDatabase.get().getReadableDatabase(),
                    "SELECT COUNT(*) FROM (" + grouped() + ")", args);
        }

        private List<QueryItemChatList> rows(int offset, int limit) {
            String[] rowArgs = new String[args.length + 2];
            System.arraycopy(args, 0, rowArgs, 0, args.length);
            rowArgs[args.length] = String.valueOf(limit);
            rowArgs[args.length + 1] = String.valueOf(offset);
            ArrayList<QueryItemChatList> items = new ArrayList<>();
            try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery(grouped()
                    + " ORDER BY last_date DESC LIMIT ? OFFSET ?", rowArgs)) {
                while (cursor.moveToNext()) {
                    QueryItemChatList item = new QueryItemChatList();
                    item.chatId = cursor.getString(0);
                    item.isGroup = cursor.getInt(1) != 0;
                    item.number = cursor.getString(2);
                    item.groupId = cursor.getString(3);
                    item.contactName = cursor.getString(4);
                    item.messageContent = cursor.getString(5);
                    item.messageType = cursor.getInt(6);
                    item.date = cursor.getLong(7);
                    item.isOutgoing = cursor.getInt(8) != 0;
                    item.deliveryStatus = cursor.getInt(9);
                    item.isEncrypted = cursor.getInt(10) != 0;
                    item.unseenCount = cursor.getInt(11);
                    item.onlineStatus = cursor.getInt(12);
                    items.add(item);
                }
            }
            return items;
        }

        @Override
        public void loadInitial(LoadInitialParams params, LoadInitialCallback<QueryItemChatList> callback) {
            int total = count();
            int position = computeInitialLoadPosition(params, total);
            int size = computeInitialLoadSize(params, position, total);
            callback.onResult(rows(position, size), position, total);
        }

        @Override
        public void loadRange(LoadRangeParams params, LoadRangeCallback<QueryItemChatList> callback) {
            callback.onResult(rows(params.startPosition, params.loadSize));
        }
    }

    /** The message with this call id, or null when it is not stored. */
    public Message getMessageByCallId(String callId) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, null,
                "callerid = ?", new String[]{String.valueOf(callId)}, null, null, null, "1")) {
            return cursor.moveToFirst() ? Message.fromCursor(cursor) : null;
        }
    }

    /** Deletes the message with this call id. */
    public void deleteMessageByCallID(String callId) {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_MESSAGES, "callerid = ?", new String[]{String.valueOf(callId)});
        notifyChatListChanged();
    }

    /** Deletes the messages of the group (or broadcast list) groupId. */
    public void deleteMessageByGroupId(String groupId) {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_MESSAGES, "groupid = ?", new String[]{String.valueOf(groupId)});
        notifyChatListChanged();
    }

    /** The date of the group's oldest stored message; now when it has none. */
    public long getOldestMessageDateForGroup(String groupId) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery(
                "SELECT MIN(date) FROM " + AppDatabase.TABLE_MESSAGES + " WHERE groupid = ?", new String[]{String.valueOf(groupId)})) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : System.currentTimeMillis();
        }
    }

    /** Deletes this stored message (by its call id). */
    public void delete(Message message) {
        deleteMessageByCallID(message.callerId);
    }

    /**
     * The encrypted messages to this number that failed (status 404) because there was no
     * end-to-end session with it, oldest first.
     */
    public List<Message> getAllNoSessionMessages(String number) {
        List<Message> messages = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, null,
                "number = ? AND isoutgoing = 1 AND is_encrypted = 1 AND deliverystatus = ? AND IFNULL(groupid, '') = ''",
                new String[]{String.valueOf(number), "404"}, null, null, "date ASC")) {
            while (cursor.moveToNext()) {
                messages.add(Message.fromCursor(cursor));
            }
        }
        return messages;
    }

    /** Every stored message, oldest first (for a chat backup). */
    public List<Message> getAll() {
        List<Message> messages = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, null,
                null, null, null, null, "date ASC")) {
            while (cursor.moveToNext()) {
                messages.add(Message.fromCursor(cursor));
            }
        }
        return messages;
    }

    /**
     * Stores the messages (from a restored backup); a message whose call id is already stored is
     * left as it is. A null list does nothing.
     */
    public void insertAll(List<Message> messages) {
        if (messages == null) {
            return;
        }
        android.database.sqlite.SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        db.beginTransaction();
        try {
            for (Message message : messages) {
                if (DatabaseUtils.queryNumEntries(db, AppDatabase.TABLE_MESSAGES, "callerid = ?",
                        new String[]{String.valueOf(message.callerId)}) > 0) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("callerid", message.callerId);
                values.put("number", message.number);
                values.put("groupid", message.groupId);
                values.put("messagecontent", message.content);
                values.put("messagetype", message.messageType);
                values.put("date", message.date == null ? 0L : message.date.getTime());
                values.put("deliverystatus", message.deliveryStatus);
                values.put("isoutgoing", message.isOutgoing ? 1 : 0);
                values.put("filepath", message.filePath);
                db.insert(AppDatabase.TABLE_MESSAGES, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyChatListChanged();
    }

    /** The message type of the message with this call id, or -1 when there is no such message. */
    public int getMessageTypeFromMessageId(String callId) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, new String[]{"messagetype"},
                "callerid = ?", new String[]{String.valueOf(callId)}, null, null, null, "1")) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    /** The one-to-one chat with this number (messages outside groups). */
    private static final String SINGLE_CHAT_WHERE = "number = ? AND IFNULL(groupid, '') = ''";

    /**
     * The messages of one chat (the group with this id, or else the one-to-one chat with this
     * number) whose content is of one of these kinds, newest first.
     */
    public List<Message> getChatMessagesByMimeTypes(String target, boolean isGroup, List<MimeType> mimeTypes) {
        List<Message> messages = new ArrayList<>();
        if (mimeTypes.isEmpty()) {
            return messages;
        }
        StringBuilder where = new StringBuilder(isGroup ? "groupid = ?" : SINGLE_CHAT_WHERE);
        String[] args = new String[mimeTypes.size() + 1];
        args[0] = String.valueOf(target);
        where.append(" AND mimetype IN (");
        for (int i = 0; i < mimeTypes.size(); i++) {
            where.append(i == 0 ? "?" : ", ?");
            args[i + 1] = mimeTypes.get(i).name();
        }
        where.append(")");
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, null,
                where.toString(), args, null, null, "date DESC")) {
            while (cursor.moveToNext()) {
                messages.add(Message.fromCursor(cursor));
            }
        }
        return messages;
    }

    /** The pictures and videos (of these kinds) of the one-to-one chat with this number, oldest first, for the image preview. */
    public LiveData<List<ImagePreviewInfo>> getImagePreviewInfoListByNumber(String number, List<MimeType> mimeTypes) {
        return live(() -> imagePreviewInfos(number, false, mimeTypes));
    }

    /** The pictures and videos (of these kinds) of the group's chat, oldest first, for the image preview. */
    public LiveData<List<ImagePreviewInfo>> getImagePreviewInfoListByGroupId(String groupId, List<MimeType> mimeTypes) {
        return live(() -> imagePreviewInfos(groupId, true, mimeTypes));
    }

    private List<ImagePreviewInfo> imagePreviewInfos(String target, boolean isGroup, List<MimeType> mimeTypes) {
        List<ImagePreviewInfo> infos = new ArrayList<>();
        for (Message message : getChatMessagesByMimeTypes(target, isGroup, mimeTypes)) {
            infos.add(0, new ImagePreviewInfo(message.callerId, message.filePath, message.mimeType));
        }
        return infos;
    }

    /** The number of messages of the chat with this number that are marked important. */
    public LiveData<Integer> getAllImportantSingleMessageCount(String number) {
        MutableLiveData<Integer> count = new MutableLiveData<>();
        Executor.ex(() -> count.postValue((int) DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(),
                AppDatabase.TABLE_MESSAGES, SINGLE_CHAT_WHERE + " AND is_important = 1", new String[]{String.valueOf(number)})));
        return count;
    }

    /** The number of groups, that the user is a member of, that have this number as a member. */
    public LiveData<Integer> getGroupInCommonLiveDataCount(String number) {
        MutableLiveData<Integer> count = new MutableLiveData<>();
        Executor.ex(() -> count.postValue((int) DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(),
                AppDatabase.TABLE_GROUPS, "is_member = 1 AND (';' || IFNULL(number, '') || ';') LIKE ('%;' || ? || ';%')",
                new String[]{String.valueOf(number)})));
        return count;
    }

    /** The messages of the chat with this number that carry a file, newest first. */
    public LiveData<List<Message>> getAllLiveSharedMediaByNumber(String number) {
        MutableLiveData<List<Message>> media = new MutableLiveData<>();
        Executor.ex(() -> {
            List<Message> messages = new ArrayList<>();
            try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, null,
                    SINGLE_CHAT_WHERE + " AND IFNULL(filepath, '') <> ''", new String[]{String.valueOf(number)},
                    null, null, "date DESC")) {
                while (cursor.moveToNext()) {
                    messages.add(Message.fromCursor(cursor));
                }
            }
            media.postValue(messages);
        });
        return media;
    }

    /** The date of the latest message of the chat with this number, or 0 when it has none. */
    public long lastMessageDate(String number) {
        return DatabaseUtils.longForQuery(AppDatabase.get().getReadableDatabase(),
                "SELECT IFNULL(MAX(date), 0) FROM " + AppDatabase.TABLE_MESSAGES + " WHERE " + SINGLE_CHAT_WHERE,
                new String[]{String.valueOf(number)});
    }

    /** Deletes the messages of the chat with this number; returns how many were deleted. */
    public int deleteMessageByNumber(String number) {
        int deleted = AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_MESSAGES, SINGLE_CHAT_WHERE,
                new String[]{String.valueOf(number)});
        notifyChatListChanged();
        return deleted;
    }

    /** Stores an empty placeholder message in the chat with this number, dated date. */
    public void dummyWithDate(String number, long date) {
        ContentValues values = new ContentValues();
        values.put("callerid", "dummy_" + number + "_" + date);
        values.put("number", number);
        values.put("messagecontent", "");
        values.put("date", date);
        values.put("readstatus", 1);
        AppDatabase.get().getWritableDatabase().insert(AppDatabase.TABLE_MESSAGES, null, values);
        notifyChatListChanged();
    }

    /** The chat that the welcome message of a new account is shown in. */
    public static final String WELCOME_CHAT_NUMBER = "welcome";

    /** Puts the welcome text into its own chat as one unread incoming message, once. */
    public void welComeMessage(String text) {
        android.database.sqlite.SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        if (DatabaseUtils.queryNumEntries(db, AppDatabase.TABLE_MESSAGES, "callerid = ?", new String[]{WELCOME_CHAT_NUMBER}) > 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("callerid", WELCOME_CHAT_NUMBER);
        values.put("number", WELCOME_CHAT_NUMBER);
        values.put("fromnumber", WELCOME_CHAT_NUMBER);
        values.put("messagecontent", text);
        values.put("messagetype", 0);
        values.put("date", System.currentTimeMillis());
        values.put("readstatus", 0);
        values.put("isoutgoing", 0);
        db.insert(AppDatabase.TABLE_MESSAGES, null, values);
        notifyChatListChanged();
    }

    // ---- The chat window's queries: each chat's messages, newest first ----

    /** The chat window's LiveData queries, run again whenever the messages change. */
    private final List<Runnable> liveReloads = new CopyOnWriteArrayList<>();

    /** A LiveData of the query's result, loaded on the executor now and after each change. */
    <T> LiveData<T> live(java.util.concurrent.Callable<T> query) {
        MutableLiveData<T> liveData = new MutableLiveData<T>() {
            private final Runnable reload = () -> Executor.ex(() -> {
                try {
                    postValue(query.call());
                } catch (Exception e) {
                    timber.log.Timber.w(e);
                }
            });

            @Override
            protected void onActive() {
                liveReloads.add(reload);
                reload.run();
            }

            @Override
            protected void onInactive() {
                liveReloads.remove(reload);
            }
        };
        return liveData;
    }

    private static String chatWhere(boolean isGroup, boolean isEncrypted, List<Integer> messageTypes) {
        StringBuilder where = new StringBuilder(isGroup ? "groupid = ?" : "number = ? AND IFNULL(groupid, '') = ''");
        where.append(" AND is_encrypted = ").append(isEncrypted ? 1 : 0);
        if (messageTypes != null) {
            where.append(" AND messagetype IN (");
            for (int i = 0; i < messageTypes.size(); i++) {
                where.append(i == 0 ? "" : ",").append(messageTypes.get(i).intValue());
            }
            where.append(")");
        }
        return where.toString();
    }

    private List<Message> messages(String where, String[] args, String limit) {
        List<Message> messages = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, null,
                where, args, null, null, "date DESC, _id DESC", limit)) {
            while (cursor.moveToNext()) {
                Message message = Message.fromCursor(cursor);
                messages.add(message);
            }
        }
        return messages;
    }

    /** The messages of a query, paged by position; a change to the messages loads them anew. */
    private final class MessageSourceFactory extends DataSource.Factory<Integer, Message> {
        private final String where;
        private final String[] args;

        MessageSourceFactory(String where, String[] args) {
            this.where = where;
            this.args = args;
        }

        @Override
        public DataSource<Integer, Message> create() {
            PositionalDataSource<Message> source = new PositionalDataSource<Message>() {
                @Override
                public void loadInitial(LoadInitialParams params, LoadInitialCallback<Message> callback) {
                    int total = (int) DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(),
                            AppDatabase.TABLE_MESSAGES, where, args);
                    int position = computeInitialLoadPosition(params, total);
                    int size = computeInitialLoadSize(params, position, total);
                    callback.onResult(messages(where, args, position + "," + size), position, total);
                }

                @Override
                public void loadRange(LoadRangeParams params, LoadRangeCallback<Message> callback) {
                    callback.onResult(messages(where, args, params.startPosition + "," + params.loadSize));
                }
            };
            liveChatListSources.add(source);
            return source;
        }
    }

    private static final String REGULAR = " AND future_send_time = 0";
    private static final String FUTURE = " AND future_send_time > 0";

    public PagingSource<Integer, Message> getAllRegularLivedPagedSingleMessage(String number, boolean isEncrypted, List<Integer> messageTypes) {
        return new MessageSourceFactory(chatWhere(false, isEncrypted, messageTypes) + REGULAR, new String[]{number}).asPagingSourceFactory().invoke();
    }

    public PagingSource<Integer, Message> getAllRegularLivedPagedGroupMessage(String groupId, boolean isEncrypted, List<Integer> messageTypes) {
        return new MessageSourceFactory(chatWhere(true, isEncrypted, messageTypes) + REGULAR, new String[]{groupId}).asPagingSourceFactory().invoke();
    }

    /** The chat's messages of these types still to be delivered later (future messages). */
    public PagingSource<Integer, Message> getSpecificFutureMessages(String target, boolean isEncrypted, boolean isGroup, List<Integer> messageTypes) {
        return new MessageSourceFactory(chatWhere(isGroup, isEncrypted, messageTypes) + FUTURE, new String[]{target}).asPagingSourceFactory().invoke();
    }

    public DataSource.Factory<Integer, Message> getAllRegularLivedPagedSingleFutureMessage(String number) {
        return new MessageSourceFactory("number = ? AND IFNULL(groupid, '') = ''" + FUTURE, new String[]{number});
    }

    public DataSource.Factory<Integer, Message> getAllRegularLivedPagedGroupFutureMessage(String groupId) {
        return new MessageSourceFactory("groupid = ?" + FUTURE, new String[]{groupId});
    }

    /** The messages of the chat with this number that are marked important, paged. */
    public DataSource.Factory<Integer, Message> getAllImportantLivedPagedSingleMessage(String number) {
        return new MessageSourceFactory(SINGLE_CHAT_WHERE + " AND is_important = 1", new String[]{number});
    }

    /** The messages of the group's chat that are marked important, paged. */
    public DataSource.Factory<Integer, Message> getAllImportantLivedPagedGroupMessage(String groupId) {
        return new MessageSourceFactory("groupid = ? AND is_important = 1", new String[]{groupId});
    }

    /** Every message, newest first. */
    public PagingSource<Integer, Message> getAllPagingSource() {
        return new MessageSourceFactory(null, null).asPagingSourceFactory().invoke();
    }

    private LiveData<List<String>> liveColumn(String column, boolean isGroup, String target, boolean isEncrypted, List<Integer> messageTypes) {
        return live(() -> {
            List<String> values = new ArrayList<>();
            try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, new String[]{column},
                    chatWhere(isGroup, isEncrypted, messageTypes) + REGULAR, new String[]{target}, null, null, "date DESC, _id DESC")) {
                while (cursor.moveToNext()) {
                    values.add(cursor.getString(0));
                }
            }
            return values;
        });
    }

    public LiveData<List<String>> getAllRegularSingleMessageContents(String number, boolean isEncrypted, List<Integer> messageTypes) {
        return liveColumn("messagecontent", false, number, isEncrypted, messageTypes);
    }

    public LiveData<List<String>> getAllRegularGroupMessageContents(String groupId, boolean isEncrypted, List<Integer> messageTypes) {
        return liveColumn("messagecontent", true, groupId, isEncrypted, messageTypes);
    }

    public LiveData<List<String>> getAllRegularSingleMessageMimeType(String number, boolean isEncrypted, List<Integer> messageTypes) {
        return liveColumn("mimetype", false, number, isEncrypted, messageTypes);
    }

    public LiveData<List<String>> getAllRegularGroupMessageMimeType(String groupId, boolean isEncrypted, List<Integer> messageTypes) {
        return liveColumn("mimetype", true, groupId, isEncrypted, messageTypes);
    }

    public LiveData<List<String>> getAllRegularSingleMessageOCID(String number, boolean isEncrypted, List<Integer> messageTypes) {
        return liveColumn("callerid", false, number, isEncrypted, messageTypes);
    }

    public LiveData<List<String>> getAllRegularGroupMessageOCID(String groupId, boolean isEncrypted, List<Integer> messageTypes) {
        return liveColumn("callerid", true, groupId, isEncrypted, messageTypes);
    }

    /** The call ids of the chat's unread incoming messages. */
    public LiveData<List<String>> getAllRegularSingleUnSeenMessageMap(String number, boolean isEncrypted, List<Integer> messageTypes) {
        return live(() -> column("callerid", chatWhere(false, isEncrypted, messageTypes) + REGULAR + " AND isoutgoing = 0 AND readstatus = 0", number));
    }

    public LiveData<List<String>> getAllRegularGroupUnSeenMessageMap(String groupId, boolean isEncrypted, List<Integer> messageTypes) {
        return live(() -> column("callerid", chatWhere(true, isEncrypted, messageTypes) + REGULAR + " AND isoutgoing = 0 AND readstatus = 0", groupId));
    }

    private static List<String> column(String column, String where, String arg) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, new String[]{column},
                where, new String[]{arg}, null, null, "date DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    public LiveData<Integer> getFutureMessageCount(String target, boolean isGroup, boolean isEncrypted) {
        return live(() -> (int) DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(), AppDatabase.TABLE_MESSAGES,
                chatWhere(isGroup, isEncrypted, null) + FUTURE, new String[]{target}));
    }

    /** The chat's messages that could not be decrypted (mime type DecryptionFailed). */
    public LiveData<List<Message>> getUnDecryptedMessages(String target, int encrypted) {
        return live(() -> messages("(number = ? OR groupid = ?) AND is_encrypted = ? AND mimetype = ?",
                new String[]{target, target, String.valueOf(encrypted), MimeType.DecryptionFailed.name()}, null));
    }

    /** The chat's SMS not yet sent (message type 3, pending). */
    public LiveData<List<Message>> getPendingSMS(String target) {
        return live(() -> messages("number = ? AND is_sms = 1 AND messagetype = 3 AND deliverystatus = 0", new String[]{target}, null));
    }

    /** Future messages whose delivery time has passed now belong to the chat's regular messages. */
    public void updateAllExpiredFutureMessages(long currentTime) {
        ContentValues values = new ContentValues();
        values.put("future_send_time", 0);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values,
                "future_send_time > 0 AND future_send_time <= ?", new String[]{String.valueOf(currentTime)});
        notifyChatListChanged();
    }

    public static Message getMessageItemByCallerId(String callerId) {
        return get().getMessageByCallId(callerId);
    }

    /** The messages whose burning is scheduled (by the time now they may be due). */
    public List<Message> getAlreadyShouldBeBurntMessagesForTimer(long time) {
        return messages("burn_scheduled > 0 AND mimetype <> ?", new String[]{MimeType.Deleted.name()}, null);
    }

    /**
     * Stores a message the user sends now into a chat (number, or groupId for a group), pending
     * (delivery status 0): a structured message takes its kind as mime type.
     */
    public void createOutgoingMessage(String callId, String number, String groupId, String content, boolean encrypted, long burnTimerMillis) {
        ContentValues values = new ContentValues();
        values.put("callerid", callId);
        values.put("number", number);
        values.put("groupid", groupId);
        values.put("fromnumber", com.solnetro.base.data.preference.PreferenceDataManager.getUserName());
        values.put("tonumber", groupId != null ? groupId : number);
        values.put("messagecontent", content);
        values.put("messagetype", 0);
        values.put("date", com.solnetro.base.data.preference.PreferenceDataManager.getAdjustedTime());
        values.put("deliverystatus", 0);
        values.put("readstatus", 1);
        values.put("isoutgoing", 1);
        values.put("is_encrypted", encrypted ? 1 : 0);
        values.put("burn_timer", burnTimerMillis);
        MimeType mimeType = null;
        try {
            mimeType = com.solnetro.base.data.api.json.JsonMessageParser.getMessageMimeType(content);
        } catch (org.json.JSONException ignored) {
        }
        values.put("mimetype", (mimeType == null ? MimeType.Text : mimeType).name());
        AppDatabase.get().getWritableDatabase().insert(AppDatabase.TABLE_MESSAGES, null, values);
        notifyChatListChanged();
    }

    /** Every outgoing message still pending (delivery status 0), oldest first. */
    public List<Message> getAllPendingMessages() {
        List<Message> pending = messages("isoutgoing = 1 AND deliverystatus = 0", new String[0], null);
        java.util.Collections.reverse(pending);
        return pending;
    }

    /** The held-back incoming files (getMessagesWithPendingDataUsageRestrictedFiles) count as being downloaded (delivery status 2). */
    public void makeUnDownloadedReceivingDownloadLakeOfStoragePermission() {
        ContentValues values = new ContentValues();
        values.put("deliverystatus", 2);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values,
                "isoutgoing = 0 AND messagetype = ? AND IFNULL(filepath, '') = '' AND deliverystatus = ?", new String[]{"1", "0"});
    }

    /** The chat's outgoing messages still pending (delivery status 0), oldest first. */
    public List<Message> getPendingOutgoingMessages(String target) {
        List<Message> pending = messages("(number = ? OR groupid = ?) AND isoutgoing = 1 AND deliverystatus = 0",
                new String[]{target, target}, null);
        java.util.Collections.reverse(pending);
        return pending;
    }

    /** The chat's incoming messages count as read now. */
    public void markChatAsRead(String target, boolean isGroup) {
        ContentValues values = new ContentValues();
        values.put("readstatus", 1);
        int changed = AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values,
                (isGroup ? "groupid = ?" : "number = ? AND IFNULL(groupid, '') = ''") + " AND isoutgoing = 0 AND readstatus = 0",
                new String[]{target});
        if (changed > 0) {
            notifyChatListChanged();
        }
    }

    /** The call ids of the chat's messages that hold key, newest first. */
    public List<String> searchChat(String target, boolean isGroup, String key) {
        return column("callerid", (isGroup ? "groupid = ?" : "number = ? AND IFNULL(groupid, '') = ''")
                + " AND messagecontent LIKE '%' || ? || '%'", target, key);
    }

    private static List<String> column(String column, String where, String arg, String arg2) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES, new String[]{column},
                where, new String[]{arg, arg2}, null, null, "date DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** The message's position in its chat's list, counted from the newest (0); -1 when it is not stored. */
    public int getPositionInChat(String callerId) {
        Message message = getMessageByCallId(callerId);
        if (message == null) {
            return -1;
        }
        boolean isGroup = message.groupId != null && !message.groupId.isEmpty();
        return (int) DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(), AppDatabase.TABLE_MESSAGES,
                (isGroup ? "groupid = ?" : "number = ? AND IFNULL(groupid, '') = ''") + REGULAR + " AND date > ?"
                        + " AND is_encrypted = (SELECT is_encrypted FROM " + AppDatabase.TABLE_MESSAGES + " WHERE callerid = ? LIMIT 1)",
                new String[]{isGroup ? message.groupId : message.number, String.valueOf(message.date.getTime()), callerId});
    }

    /** Whether the chat with number holds the notice that the user deleted the account. */
    public boolean isAccountDeleted(String number) {
        return DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(), AppDatabase.TABLE_MESSAGES,
                "number = ? AND mimetype = ?", new String[]{String.valueOf(number), MimeType.UserDeleted.name()}) > 0;
    }

    /** Marks the message important (the important messages list shows it) or not. */
    public void setImportant(String callId, boolean important) {
        ContentValues values = new ContentValues();
        values.put("is_important", important ? 1 : 0);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values, "callerid = ?", new String[]{callId});
        notifyChatListChanged();
    }

    /** The message no longer waits to be seen: its notification is cleared and it counts as read. */
    public void markMessageSeen(String callId) {
        ContentValues values = new ContentValues();
        values.put("notification", 0);
        values.put("readstatus", 1);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_MESSAGES, values, "callerid = ?", new String[]{String.valueOf(callId)});
        notifyChatListChanged();
    }
}
