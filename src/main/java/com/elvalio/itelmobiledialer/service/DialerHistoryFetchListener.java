package com.elvalio.itelmobiledialer.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.messagelog.FileMessageParams;

import com.elvalio.itelmobiledialer.imbackend.listeners.HistoryFetchListeners;
import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.helper_chat.ChatProperties;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * The app's side of the IM history fetch (WebSocketManager.imHistoryFetchListener): it answers
 * from the message log and the groups table what is stored already, stores the messages and
 * groups the history brings, and downloads their files through the file API. Encrypted history
 * can only be read with an end-to-end engine, which the app does not hold: such messages are
 * stored without text.
 */
public final class DialerHistoryFetchListener implements HistoryFetchListeners {
    private final Context context;

    public DialerHistoryFetchListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Context getConext() {
        return context;
    }

    @Override
    public long getAdjustedTime() {
        return PreferenceDataManager.getAdjustedTime();
    }

    @Override
    public boolean isMessageExistsForGroup(String groupId) {
        return count(AppDatabase.TABLE_MESSAGES, "groupid = ?", groupId) > 0;
    }

    @Override
    public boolean isMessageExistsForUser(String user) {
        return count(AppDatabase.TABLE_MESSAGES, "number = ? AND IFNULL(groupid, '') = ''", user) > 0;
    }

    @Override
    public boolean isMessageAlreadyInDb(String callId) {
        return count(AppDatabase.TABLE_MESSAGES, "callerid = ?", callId) > 0;
    }

    /** Whether time lies in a range of history already fetched for this chat (or for all chats). */
    @Override
    public boolean alreadyGotFromMainHistory(long time, long groupId, String friend) {
        return DatabaseUtils.queryNumEntries(db(), AppDatabase.TABLE_IM_TIME_PAIRS,
                "from_time <= ? AND to_time >= ? AND ((group_id = -1 AND IFNULL(to_user, '-1') = '-1') OR (group_id > 0 AND group_id = ?) OR (group_id <= 0 AND to_user = ?))",
                new String[]{String.valueOf(time), String.valueOf(time), String.valueOf(groupId), String.valueOf(friend)}) > 0;
    }

    @Override
    public FileMessageParams getMessagebyCallID(String callId) {
        Message message = MessageRepo.get().getMessageByCallId(callId);
        if (message == null) {
            return null;
        }
        FileMessageParams params = new FileMessageParams();
        params.callId = message.callerId;
        params.contact = message.number;
        params.groupId = message.groupId;
        params.groupMessage = !TextUtils.isEmpty(message.groupId);
        params.messageText = message.content;
        params.content = message.content;
        params.messageType = message.messageType;
        params.deliveryStatus = message.deliveryStatus;
        params.isOutgoing = message.isOutgoing;
        params.filePath = message.filePath;
        params.editCount = message.editCount;
        params.encrypted = message.isEncrypted ? 1 : 0;
        if (message.date != null) {
            params.timestamp = message.date.getTime();
            params.time = params.timestamp;
        }
        return params;
    }

    @Override
    public void updateDeliveryStatus(String callId, short deliveryStatus) {
        MessageRepo.get().updateMessageDeliveryStatus(callId, deliveryStatus);
    }

    @Override
    public void markAsDeleted(String callId) {
        MessageRepo.get().markAsDeleted(callId);
    }

    /** Downloads the message's file from the file API into file; the message is marked failed if it cannot be had. */
    @Override
    public void downloadFile(String filePath, File file, String callId, boolean isGroup, boolean isZipped) {
        UploadDownloadApi.downloadFile(filePath, file, callId, isGroup,
                failedCallId -> MessageRepo.get().updateMessageDeliveryStatus(failedCallId, 404),
                (doneCallId, path) -> MessageRepo.get().updateFilePathDeliveryStatus(doneCallId, path, 200),
                true, 3);
    }

    /** The quoted text: the messageLength characters after "orgmessage=" in the message's info. */
    @Override
    public String getQuoteData(String itelInfo, int messageLength) {
        if (itelInfo == null) {
            return null;
        }
        int start = itelInfo.indexOf("orgmessage=");
        if (start < 0) {
            return null;
        }
        start += "orgmessage=".length();
        return itelInfo.substring(start, Math.min(itelInfo.length(), start + messageLength));
    }

    @Override
    public boolean checkForGroup(String groupId) {
        return count(AppDatabase.TABLE_GROUPS, "groupid = ?", groupId) > 0;
    }

    /** Stores a group the history names, with the user as a member; a stored group is left as it is. */
    @Override
    public void createGroup(String callId, String groupId, String groupName, String members, String creator, int memberCount,
                            String groupImage, int groupType) {
        ContentValues values = new ContentValues();
        values.put("groupid", groupId);
        values.put("groupname", groupName);
        values.put("number", members);
        values.put("creator", creator);
        values.put("group_image", groupImage);
        values.put("group_type", groupType);
        values.put("is_member", 1);
        db().insertWithOnConflict(AppDatabase.TABLE_GROUPS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        MessageRepo.get().notifyChatListChanged();
    }

    /** A group known only by its id: its details come with the group's next update event; logged so it can be followed. */
    @Override
    public void queryGroupInfo(String groupId) {
        Timber.i("history names group %s that has no details yet", groupId);
    }

    @Override
    public boolean isActive(String contact, String groupId, int encrypted) {
        return ChatProperties.isActive(contact, groupId, encrypted);
    }

    @Override
    public String getDecryptedMessageForGroup(String message, String groupId) {
        Timber.w("encrypted history message of group %s cannot be read: no end-to-end engine", groupId);
        return "";
    }

    @Override
    public String getDecryptedMessageForUser(String message) {
        Timber.w("encrypted history message cannot be read: no end-to-end engine");
        return "";
    }

    @Override
    public void CreateHistoryFetchMessageForUser(ArrayList<FileMessageParams> messages) {
        store(messages);
    }

    @Override
    public void CreateHistoryFetchMessageForGroup(ArrayList<FileMessageParams> messages) {
        store(messages);
    }

    @Override
    public Long getOldestMessageDateForGroup(String groupId) {
        return oldest("groupid = ?", groupId);
    }

    @Override
    public Long getOldestMessageDateForUser(String user) {
        return oldest("number = ? AND IFNULL(groupid, '') = ''", user);
    }

    private void store(ArrayList<FileMessageParams> messages) {
        for (FileMessageParams params : messages) {
            if (!isMessageAlreadyInDb(params.callId)) {
                MessageRepo.get().createMessageLog(params);
            }
        }
    }

    private Long oldest(String where, String arg) {
        try (Cursor cursor = db().rawQuery("SELECT MIN(date) FROM " + AppDatabase.TABLE_MESSAGES + " WHERE " + where,
                new String[]{String.valueOf(arg)})) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        }
    }

    private static long count(String table, String where, String arg) {
        return DatabaseUtils.queryNumEntries(db(), table, where, new String[]{String.valueOf(arg)});
    }

    private static SQLiteDatabase db() {
        return AppDatabase.get().getWritableDatabase();
    }
}
