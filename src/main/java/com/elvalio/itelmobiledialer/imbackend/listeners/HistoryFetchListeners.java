package com.elvalio.itelmobiledialer.imbackend.listeners;

import android.content.Context;

import app.messagelog.FileMessageParams;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's side of the IM history fetch, registered in WebSocketManager.imHistoryFetchListener:
 * it answers what is stored already, downloads files, decrypts, creates groups and stores the
 * messages that the history brought.
 */
public interface HistoryFetchListeners {
    Context getConext();

    /** Server-adjusted clock offset in milliseconds. */
    long getAdjustedTime();

    boolean isMessageExistsForGroup(String groupId);

    boolean isMessageExistsForUser(String user);

    boolean isMessageAlreadyInDb(String callId);

    boolean alreadyGotFromMainHistory(long time, long groupId, String friend);

    FileMessageParams getMessagebyCallID(String callId);

    void updateDeliveryStatus(String callId, short deliveryStatus);

    void markAsDeleted(String callId);

    void downloadFile(String filePath, File file, String callId, boolean isGroup, boolean isZipped);

    String getQuoteData(String itelInfo, int messageLength);

    boolean checkForGroup(String groupId);

    void createGroup(String callId, String groupId, String groupName, String members, String creator, int memberCount, String groupImage, int groupType);

    void queryGroupInfo(String groupId);

    boolean isActive(String contact, String groupId, int encrypted);

    String getDecryptedMessageForGroup(String message, String groupId);

    String getDecryptedMessageForUser(String message);

    void CreateHistoryFetchMessageForUser(ArrayList<FileMessageParams> messages);

    void CreateHistoryFetchMessageForGroup(ArrayList<FileMessageParams> messages);

    Long getOldestMessageDateForGroup(String groupId);

    Long getOldestMessageDateForUser(String user);
}
