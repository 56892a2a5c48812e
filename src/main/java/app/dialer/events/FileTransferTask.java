/*
 * Starts the download of a message's attachment and records where it will be stored. It marks the
 * message with delivery status 2 and queues its ID in the shared progress queue. It then picks a
 * plain download, or a broadcast download with the stored key and secret, depending on the
 * broadcast ID found for the message. Finally it saves the target file's absolute path on the
 * message.
 */
package app.dialer.events;

import android.text.TextUtils;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.dialer.DialerServiceValues;
import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.elvalio.itelmobiledialer.service.DialerService;

import java.io.File;

import transfer.TransferCallback;
import transfer.TransferListener;
import timber.log.Timber;

public final class FileTransferTask implements Runnable {
    public final String messageId;
    public final String fileUrl;
    public final File file;
    public final String thumbnailUrl;
    public final TransferListener listener;
    public final TransferCallback callback;
    public final String broadcastKey;
    public final String broadcastSecret;

    /**
     * A DialerService is passed for both the callback and the listener, and is stored as
     * TransferCallback and TransferListener.
     */
    public FileTransferTask(String messageId, String fileUrl, File file, String thumbnailUrl, DialerService callback, DialerService listener, String broadcastKey, String broadcastSecret) {
        this.messageId = messageId;
        this.fileUrl = fileUrl;
        this.file = file;
        this.thumbnailUrl = thumbnailUrl;
        this.listener = listener;
        this.callback = callback;
        this.broadcastKey = broadcastKey;
        this.broadcastSecret = broadcastSecret;
    }

    @Override
    public final void run() {
        // Update delivery status.
        MessageRepo.get().updateMessageDeliveryStatus(
                messageId,
                2);
        DialerServiceValues.fileUploadDownloadProgressQueue.add(messageId);

        String broadCastId = MessageRepo.get().getBroadCastIdByCallerId(messageId);
        Timber.d("broadCastId: %s", broadCastId);

        // isEmpty handles null before equals is reached; an empty ID or "-1" means no broadcast
        // and uses the plain download.
        if(TextUtils.isEmpty(broadCastId) || broadCastId.equals("-1")) {
            // The thumbnail flag is true whenever thumbnailUrl is non-empty, in both branches.
            UploadDownloadApi.downloadFile(
                    fileUrl,
                    file,
                    messageId,
                    !TextUtils.isEmpty(thumbnailUrl),
                    callback,
                    listener, false, 1);
        } else {
            ProfilePicUploadDownloadHelper helper = new ProfilePicUploadDownloadHelper(AppContext.getAccess().getContext());

            helper.broadcastFileDownload(
                    ProfilePicUploadDownloadHelper.mBroadcastFileDownloadUri,
                    broadcastKey,
                    broadcastSecret,
                    fileUrl,
                    file,
                    messageId,
                    !TextUtils.isEmpty(thumbnailUrl), callback, listener);
        }



        // Update the message's file path in the database.
        MessageRepo.get().updateMessageFilePath(messageId, file.getAbsolutePath());

    }

}
