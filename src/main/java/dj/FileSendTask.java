/*
 * Records an outgoing file message in the message log, then hands its file to the upload API. The
 * row is built from the message's own fields plus the user's number, the path and the call id. The
 * upload starts only when SIPProvider holds a dialer service, which is then passed as the upload's
 * listeners.
 */
package dj;

import android.text.TextUtils;

import app.messagelog.FileMessageParams;

import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import oj.FileM11y;

import timber.log.Timber;

/**
 * Stores an outgoing file message and starts its upload. Mode 0 is the only mode: store the row
 * as outgoing and pending, then upload the file for the message's call id.
 */
public final class FileSendTask implements Runnable {
    private final FileM11y message;
    private final boolean isE2E;
    private final String callId;
    private final String filePath;
    private final boolean isGroup;
    private final int mode;

    public FileSendTask(FileM11y message, boolean isE2E, String callId, String filePath, boolean isGroup, int mode) {
        this.message = message;
        this.isE2E = isE2E;
        this.callId = callId;
        this.filePath = filePath;
        this.isGroup = isGroup;
        this.mode = mode;
    }

    @Override
    public void run() {
        FileMessageParams params = new FileMessageParams();
        params.isOutgoing = true;
        params.fromNumber = PreferenceDataManager.getUserName();
        // A group message is addressed to the group id, and a one-to-one message to the contact's
        // caller id.
        params.toNumber = isGroup ? message.groupId : message.callerId;
        params.senderNumber = params.fromNumber;
        params.messageText = message.content;
        params.messageType = message.messageType;
        params.timestamp = message.createdTimestamp;
        params.duration = message.duration;
        params.deliveryStatus = message.deliveryStatus;
        params.filePath = filePath;
        params.attachmentCount = 1;
        params.callId = callId;
        params.groupId = message.groupId;
        params.groupMessage = isGroup;
        // The boolean becomes 1 or 0, the same flag the upload below receives.
        params.encrypted = isE2E ? 1 : 0;
        // The row is written before the service check, so the message is logged even when no
        // upload starts.
        MessageRepo.get().createMessageLog(params);

        DialerService service = (DialerService) SIPProvider.services.serviceHolder;
        if (service == null) {
            // Without the dialer service the row stays pending; the upload retry picks it up.
            Timber.w("FileSendTask: no dialer service, %s stays pending", callId);
            return;
        }
        // Only one of the first two arguments is filled: the caller id for a one-to-one message,
        // or the group id for a group message.
        UploadDownloadApi.uploadFile(isGroup ? "" : message.callerId, isGroup ? message.groupId : "",
                filePath, callId, isE2E ? 1 : 0, null, service, service);
    }
}
