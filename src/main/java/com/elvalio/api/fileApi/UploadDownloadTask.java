/*
 * A Runnable that starts one transfer for an ApiRequest on whatever thread runs it. Mode 0 first
 * calls owner.makeUploadRequest when isFileTransfer is set, then always passes the request to
 * FileApiClient.prepareAndQueueUpload. Any other mode dispatches with attempt 0 to
 * androidx.work.o_2.x when isCached is set, or to uploadQueue.w otherwise. Exceptions are printed
 * and, when a response handler exists, passed to its k method.
 */
package com.elvalio.api.fileApi;

import timber.log.Timber;

public final class UploadDownloadTask implements Runnable {
    public final int mode;
    public final FileApiWorker owner;
    public final ApiRequest requestParam;

    public UploadDownloadTask(FileApiWorker owner, ApiRequest requestParam, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.requestParam = requestParam;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    if (FileApiClient.debugLogging) {
                        Timber.tag("FileApi").i("UploadDownloadThread: makeUploadRequest() requestParam: \n %s", this.requestParam);
                    }
                    // Requests without isFileTransfer skip makeUploadRequest but still reach
                    // prepareAndQueueUpload below.
                    if (this.requestParam.isFileTransfer) {
                        this.owner.makeUploadRequest(this.requestParam);
                    }
                    Timber.tag("FileApi").i(this.requestParam.toString());
                    FileApiClient.prepareAndQueueUpload(this.requestParam);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If requestParam is null, the first access above throws NullPointerException
                    // and lands here. This check then stops a second exception from escaping run.
                    if (this.requestParam != null && this.requestParam.responseHandler != null) {
                        this.requestParam.responseHandler.k(e);
                    }
                }
                break;
            default:
                if (FileApiClient.debugLogging) {
                    Timber.tag("FileApi").i("UploadDownloadThread: makeDownloadRequest() requestParam: \n %s", this.requestParam);
                }
                try {
                    // isCached decides the dispatch: androidx.work.o_2.x when set, uploadQueue.w
                    // otherwise.
                    if (this.requestParam.isCached) {
                        androidx.work.o_2.x(this.requestParam, 0);
                    } else {
                        FileApiClient.uploadQueue.w(this.requestParam, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (this.requestParam != null && this.requestParam.responseHandler != null) {
                        this.requestParam.responseHandler.k(e);
                    }
                }
                break;
        }
    }
}
