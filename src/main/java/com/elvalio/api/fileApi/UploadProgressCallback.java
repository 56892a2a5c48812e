/*
 * Turns upload byte counts into an int for the listener's m. When the total is known, that int is
 * a percentage; otherwise it is the raw uploaded count. Exceptions, including ones thrown by m,
 * are logged and not passed on.
 */
package com.elvalio.api.fileApi;

import timber.log.Timber;

public final class UploadProgressCallback implements FileProgressListener {
    public final int variant;
    public final androidx.camera.core.impl.utils.r_2 listener;

    public UploadProgressCallback(androidx.camera.core.impl.utils.r_2 listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override
    public final void onProgress(long uploadedBytes, long totalBytes) {
        int variant = this.variant;
        androidx.camera.core.impl.utils.r_2 callback = this.listener;
        // Case 0 and the default branch run identical steps, so every variant value behaves the
        // same.
        switch (variant) {
            case 0:
                try {
                    int progress = 0;
                    // A total of -1 marks an unknown size. For 2500 of 10000 bytes, 250000 / 10000
                    // gives 25. A total of 0 throws ArithmeticException, which the catch below
                    // logs, and m is not called.
                    if (totalBytes != -1) {
                        progress = (int) ((100 * uploadedBytes) / totalBytes);
                        callback.m(progress);
                    } else {
                        // Without a known total, the raw byte count is reported
                        callback.m((int) uploadedBytes);
                    }
                    // When the total is -1, the logged progress stays 0 even though m got the byte
                    // count.
                    if (FileApiClient.debugLogging) {
                        Timber.Forest forest = Timber.Forest;
                        forest.tag("OKHttpRequest");
                        forest.d("Total: " + totalBytes + " Uploaded: " + uploadedBytes + " Progress: " + progress);
                    }
                } catch (Exception e) {
                    Timber.Forest forest = Timber.Forest;
                    forest.tag("OKHttpRequest");
                    forest.e(e, "Exception");
                }
                return;
            default:
                try {
                    int progress = 0;
                    // The same rules as case 0 apply, including what happens with a total of -1 or
                    // 0.
                    if (totalBytes != -1) {
                        progress = (int) ((100 * uploadedBytes) / totalBytes);
                        callback.m(progress);
                    } else {
                        // Without a known total, the raw byte count is reported
                        callback.m((int) uploadedBytes);
                    }
                    if (FileApiClient.debugLogging) {
                        Timber.Forest forest = Timber.Forest;
                        forest.tag("OKHttpRequest");
                        forest.d("Total: " + totalBytes + " Uploaded: " + uploadedBytes + " Progress: " + progress);
                    }
                } catch (Exception e) {
                    Timber.Forest forest = Timber.Forest;
                    forest.tag("OKHttpRequest");
                    forest.e(e, "Exception");
                }
                return;
        }
    }
}
