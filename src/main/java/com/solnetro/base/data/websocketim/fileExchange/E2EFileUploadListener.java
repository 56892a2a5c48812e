package com.solnetro.base.data.websocketim.fileExchange;

/** Hears how a file upload of the IM file exchange goes; id is the upload's message id. */
public interface E2EFileUploadListener {
    void onUploadFailed(String error, String id);

    void onUploadProgress(String progress, String id);

    void onUploadSuccessful(String uploadedName, String id);
}
