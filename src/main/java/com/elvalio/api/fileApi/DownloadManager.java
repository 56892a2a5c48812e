/*
 * Holds the shared state for file downloads: a five-thread pool and a list of files currently
 * being fetched. enqueueDownload uses that list to skip a file that is already in progress.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import transfer.DownloadListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DownloadManager {
    /**
     * Bounded pool: at most five tasks run at once, and further tasks wait in the pool's queue.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * Copy-on-write list, so threads can check and add without a lock; addIfAbsent compares
     * entries by File.equals, which means by the same path.
     */
    public static final CopyOnWriteArrayList<File> pendingFiles;

    static {
        new Handler(Looper.getMainLooper());
        pendingFiles = new CopyOnWriteArrayList<>();
    }

    public static void enqueueDownload(File file, DownloadListener listener) {
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }

        if (listener != null) {
            listener.onDownloadError(new FileApiError("Api configured with invalid billing url"));
        }

        // Each file is downloaded only once at a time
        if (!pendingFiles.addIfAbsent(file)) return;

        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(null)) {
            headers.put("x-auth-token", null);
        }

        throw null;
    }
}
