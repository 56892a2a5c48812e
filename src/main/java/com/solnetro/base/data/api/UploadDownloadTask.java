/*
 * Stores every argument of one transfer call in final fields so that the call can run later
 * through run(). Both constructors take the same nine values and differ only in where the listener
 * and filePath sit. That signature alone sets mode to 0 or 1. run() then uses mode to pick
 * UploadDownloadApi.runTransfer or runReverseTransfer, passing identical arguments either way.
 */
package com.solnetro.base.data.api;

import transfer.FileTransferListener;

import com.elvalio.itelmobiledialer.signalling.message.MessageRecord;

public final class UploadDownloadTask implements Runnable {
    public final String fileName;
    public final String filePath;
    public final FileTransferListener listener;
    public final String remoteUrl, chatId, fileId, mimeType;
    public final MessageRecord message;
    /**
     * size is an int, so no value above Integer.MAX_VALUE can be carried to the transfer call.
     */
    public final int size, mode;

    /**
     * Overload resolution picks this constructor when filePath is the second argument. It sets
     * mode 0, so run() calls runTransfer.
     */
    public UploadDownloadTask(String fileName, String filePath,
                              FileTransferListener listener, String remoteUrl,
                              String chatId, String fileId,
                              String mimeType, int size,
                              MessageRecord message) {
        mode = 0;
        this.fileName = fileName;
        this.filePath = filePath;
        this.listener = listener;
        this.remoteUrl = remoteUrl;
        this.chatId = chatId;
        this.fileId = fileId;
        this.mimeType = mimeType;
        this.size = size;
        this.message = message;
    }

    /**
     * Chosen when the listener is the second argument, and it sets mode 1. A call that passes
     * untyped null as both the second and third arguments matches both constructors and does not
     * compile.
     */
    public UploadDownloadTask(String fileName,
                              FileTransferListener listener, String filePath,
                              String remoteUrl, String chatId,
                              String fileId, String mimeType, int size,
                              MessageRecord message) {
        mode = 1;
        this.fileName = fileName;
        this.listener = listener;
        this.filePath = filePath;
        this.remoteUrl = remoteUrl;
        this.chatId = chatId;
        this.fileId = fileId;
        this.mimeType = mimeType;
        this.size = size;
        this.message = message;
    }

    @Override
    public void run() {
        // Only the two constructors assign mode, so it is always 0 or 1 here. Any value other than
        // 0 goes to runReverseTransfer.
        switch (mode){
            case 0:
                UploadDownloadApi.runTransfer(fileName,
                        listener, filePath, remoteUrl,
                        chatId, fileId, mimeType, size,
                        message);
                break;
            default:
                UploadDownloadApi.runReverseTransfer(fileName,
                        listener, filePath, remoteUrl,
                        chatId, fileId, mimeType, size,
                        message);
                break;
        }
    }
}
