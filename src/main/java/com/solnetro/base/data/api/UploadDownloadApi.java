package com.solnetro.base.data.api;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.message.MessageRecord;
import com.solnetro.base.data.websocketim.fileExchange.E2EFileUploadListener;

import java.io.File;

import timber.log.Timber;

/**
 * Uploads and downloads the files of chat messages through the app's file API. The file API's
 * transfers (androidx/work/FileTransferManager.kt) are not built yet, so each transfer is refused
 * and reported to the callback as a failed message, which marks it failed in the database.
 */
public abstract class UploadDownloadApi {

    /**
     * Downloads the server file fileName into file for the message callId, trying up to
     * maxAttempts times; the callback is told when it fails.
     */
    public static void downloadFile(String fileName, File file, String callId, boolean isGroup,
                                    transfer.TransferCallback callback, transfer.TransferListener listener,
                                    boolean isFile, int maxAttempts) {
        Timber.w("downloadFile: %s to %s for %s refused, the file API is not available", fileName, file, callId);
        callback.onMessageFailed(callId);
    }

    /**
     * Uploads filePath for the message callId to a number or, when number is empty, to groupId;
     * encrypted is 1 for an end-to-end encrypted chat. The callback is told when it fails.
     */
    public static void uploadFile(String number, String groupId, String filePath, String callId,
                                  int encrypted, MessageRecord record,
                                  DialerService callback, DialerService listener) {
        Timber.w("uploadFile: %s for %s refused, the file API is not available", filePath, callId);
        callback.onMessageFailed(callId);
    }

    /** uploadFile for a file message with a caption; the caption travels in the message itself. */
    public static void uploadFile(String number, String groupId, String filePath, String caption, String callId,
                                  int encrypted, MessageRecord record,
                                  DialerService callback, DialerService listener) {
        uploadFile(number, groupId, filePath, callId, encrypted, record, callback, listener);
    }

    /**
     * Forwards the already uploaded file fileName (local copy filePath) as a new message callId to
     * a number or to groupId; the callback is told when it fails.
     */
    public static void forwardFile(String number, String groupId, String filePath, String fileName,
                                   String caption, String callId, int encrypted, MessageRecord record,
                                   DialerService callback, DialerService listener) {
        Timber.w("forwardFile: %s for %s refused, the file API is not available", fileName, callId);
        callback.onMessageFailed(callId);
    }

    /** Uploads a group picture (unencrypted) through the IM file exchange; the listener hears how it went. */
    public static void wsFileUploadApi(String number, String groupId, String callId, String filePath,
                                       boolean isFile, E2EFileUploadListener uploadListener) {
        Timber.w("wsFileUploadApi: %s for %s refused, the file API is not available", filePath, groupId);
        uploadListener.onUploadFailed("file API not available", callId);
    }

    /** Uploads an end-to-end encrypted file through the IM file exchange; the listener hears how it went. */
    public static void e2eFileUploadApi(String number, String groupId, String callId, String filePath,
                                        boolean isFile, MessageRecord record, E2EFileUploadListener uploadListener) {
        Timber.w("e2eFileUploadApi: %s for %s refused, the file API is not available", filePath, groupId);
        uploadListener.onUploadFailed("file API not available", callId);
    }
}
