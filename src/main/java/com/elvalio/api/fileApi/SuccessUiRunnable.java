package com.elvalio.api.fileApi;

import transfer.UploadListener;

/**
 * Tells an upload's listener, on the thread of the Handler it is posted to, that the upload ended
 * with the given exception. UploadManager posts it with type 2 from its failure path; every type
 * reports the exception as an upload error, and a missing listener hears nothing.
 */
public final class SuccessUiRunnable implements Runnable {
    public final int type;
    public final UploadListener uploadListener;
    public final Exception exception;

    public SuccessUiRunnable(UploadListener uploadListener, Exception exception, int type) {
        this.type = type;
        this.uploadListener = uploadListener;
        this.exception = exception;
    }

    @Override
    public final void run() {
        if (uploadListener == null) {
            return;
        }
        if (exception instanceof FileApiError) {
            uploadListener.onUploadError((FileApiError) exception);
        } else {
            uploadListener.onUploadError(new FileApiError(String.valueOf(exception.getMessage())));
        }
    }
}
