package com.elvalio.api.fileApi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the file API's requests: mainExecutor takes them one at a time in order, and
 * backgroundExecutor runs transfers side by side. Work checks running to stop early once the
 * worker is shut down.
 */
public final class FileApiWorker {
    public volatile boolean running = true;
    public final ExecutorService mainExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();

    /** Marks the file transfer of the request's message (its form's messageId) as running, until the dialer service hears how it ended. */
    public void makeUploadRequest(ApiRequest request) {
        Object messageId = request.formData.get("messageId");
        if (messageId != null) {
            com.solnetro.base.apputil.dialer.DialerServiceValues.fileUploadDownloadProgressQueue.add((String) messageId);
        }
    }
}
