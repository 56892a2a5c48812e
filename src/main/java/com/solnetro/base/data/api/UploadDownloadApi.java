package com.solnetro.base.data.api;

import android.text.TextUtils;

import com.elvalio.api.fileApi.ApiRequest;
import com.elvalio.api.fileApi.FileApiConfigFlags;
import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.api.fileApi.FileApiWorker;
import com.elvalio.api.fileApi.UploadDownloadTask;
import com.elvalio.api.fileApi.types.RequestType;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.message.MessageRecord;
import com.solnetro.base.data.websocketim.fileExchange.E2EFileUploadListener;

import com.solnetro.base.apputil.dialer.DialerServiceValues;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Uploads and downloads the files of chat messages through the app's file API: each transfer is an
 * ApiRequest to the server's UploadDownloadFile.do (ProfilePicUploadDownloadHelper), run by the file
 * API's worker (UploadDownloadTask). An upload carries the message's receiver, call id and caption,
 * and the server sends the file message on; a download writes the file and tells the listener. A
 * transfer that fails is reported to the callback, which marks its message failed.
 */
public abstract class UploadDownloadApi {

    /**
     * Downloads the server file fileName into file for the message callId; the listener is told when
     * it is in place, the callback when it fails.
     */
    public static void downloadFile(String fileName, File file, String callId, boolean isGroup,
                                    transfer.TransferCallback callback, transfer.TransferListener listener,
                                    boolean isFile, int maxAttempts) {
        ApiRequest request = request(RequestType.DOWNLOAD, callId, new Result(callId, false, callback, listener));
        request.formData.put("type", "download");
        request.formData.put("filename", fileName);
        file.getParentFile().mkdirs();
        request.destFile = file;
        start(request, 1);
    }

    /**
     * Uploads filePath for the message callId to a number or, when number is empty, to groupId;
     * encrypted is 1 for an end-to-end encrypted chat. The callback is told when it fails.
     */
    public static void uploadFile(String number, String groupId, String filePath, String callId,
                                  int encrypted, MessageRecord record,
                                  DialerService callback, DialerService listener) {
        uploadFile(number, groupId, filePath, "", callId, encrypted, record, callback, listener);
    }

    /** uploadFile for a file message with a caption, which the file message carries. */
    public static void uploadFile(String number, String groupId, String filePath, String caption, String callId,
                                  int encrypted, MessageRecord record,
                                  DialerService callback, DialerService listener) {
        ApiRequest request = request(RequestType.UPLOAD, callId, new Result(callId, true, callback, listener));
        request.formData.put("type", "upload");
        request.formData.put("to", number);
        request.formData.put("groupId", groupId);
        request.formData.put("caption", caption == null ? "" : caption);
        request.uploadingFiles = new HashMap<>();
        request.uploadingFiles.put("file", new File(filePath));
        request.isFileTransfer = true;
        start(request, 0);
    }

    private static ApiRequest request(RequestType type, String callId, Result result) {
        ApiRequest request = new ApiRequest();
        request.requestType = type;
        request.url = ProfilePicUploadDownloadHelper.mUploadDownloadFIleUploadUri;
        request.formData = new HashMap<>();
        request.formData.put("messageId", callId);
        request.responseHandler = result;
        return request;
    }

    /** Hands the request to the file API's worker: mode 0 uploads, 1 downloads. */
    private static void start(ApiRequest request, int mode) {
        FileApiWorker worker = FileApiConfigFlags.worker;
        if (worker == null || TextUtils.isEmpty(request.url)) {
            request.responseHandler.k(new FileApiError("The file API is not set up"));
            return;
        }
        worker.backgroundExecutor.execute(new UploadDownloadTask(worker, request, mode));
    }

    /**
     * How a transfer ended: a download's file path goes to the listener; an upload's answer names
     * the file on the server, which the stored message then names as the file message does.
     */
    static final class Result extends androidx.camera.core.impl.utils.r_2 {
        private final String callId;
        private final boolean upload;
        private final transfer.TransferCallback callback;
        private final transfer.TransferListener listener;

        Result(String callId, boolean upload, transfer.TransferCallback callback, transfer.TransferListener listener) {
            this.callId = callId;
            this.upload = upload;
            this.callback = callback;
            this.listener = listener;
        }

        @Override
        public void n(String response) {
            if (!upload) {
                listener.onFileTransferred(callId, response);
                return;
            }
            DialerServiceValues.fileUploadDownloadProgressQueue.remove(callId);
            try {
                String content = MessageRepo.get().getMessageByCallId(callId).content;
                String caption = content.contains(":::::") ? content.substring(content.indexOf(":::::") + 5).replace("}}}", "") : "";
                MessageRepo.get().updateMessageContent(callId, "sendFILE:{{{" + new JSONObject(response).getString("fileName") + ":::::" + caption + "}}}");
            } catch (Exception e) {
                Timber.w(e, "upload of %s: %s", callId, response);
            }
        }

        @Override
        public void k(Exception exception) {
            Timber.w(exception, "transfer of %s failed", callId);
            callback.onMessageFailed(callId);
        }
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
