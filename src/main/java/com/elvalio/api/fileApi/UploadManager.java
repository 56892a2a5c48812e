/*
 * Serialises uploads across threads with a lock, a condition and a volatile flag. startUpload
 * waits while another upload is marked in progress, then marks its own. On any exception it clears
 * the flag if it set it, wakes the waiters and posts a result runnable to the main thread.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import transfer.UploadListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

public abstract class UploadManager {

    public static final ReentrantLock uploadLock = new ReentrantLock();
    public static final Condition uploadCondition = uploadLock.newCondition();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static volatile boolean isUploading = false;

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void startUpload(UploadListener uploadListener) {

        if (!TextUtils.isEmpty(null)) {
            throw null;
        }

        if (uploadListener != null) {
            uploadListener.onUploadError(new FileApiError("Api configured with invalid billing url"));
        }

        uploadLock.lock();
        Timber.tag("FileApi").i("upload: Acquired Lock");
        boolean marked = false;
        try {
            Map<String, String> headers = new HashMap<>();

            if (!TextUtils.isEmpty(null)) {
                headers.put("x-auth-token", null);
            }

            // Only one upload runs at a time
            while (isUploading) {
                Timber.tag("FileApi").w("upload: File Uploading going to wait");
                uploadCondition.await();
            }
            isUploading = true;
            // marked records that this thread owns the flag, so the catch block never clears
            // another thread's upload.
            marked = true;
            Timber.tag("FileApi").i("upload: isCurrentlyUploading: true");

            throw null;

        } catch (Exception e) {

            // If await is interrupted, marked is still false and the flag is left alone.
            if (marked) {
                isUploading = false;
                uploadCondition.signalAll();
            }
            mainHandler.post(new SuccessUiRunnable(uploadListener, e, 2));
            Timber.tag("FileApi").e(e, "upload: Exception");
        } finally {
            // Unlocking in finally means a thrown exception never leaves the lock held.
            uploadLock.unlock();
        }
    }

}
