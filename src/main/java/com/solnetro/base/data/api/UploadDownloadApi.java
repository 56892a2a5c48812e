package com.solnetro.base.data.api;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.message.MessageRecord;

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
                                    DialerService callback, DialerService listener,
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
}
