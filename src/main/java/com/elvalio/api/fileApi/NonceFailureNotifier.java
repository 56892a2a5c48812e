/*
 * Runnable that tells an ApiCallback that getting a nonce failed, using a fixed message per
 * failureCode: 0 for a parse failure, 1 for too many retries, any other value for a null nonce.
 * Only the one-argument onFailed is called. NonceRetryCallback posts it to the main thread with
 * code 2.
 */
package com.elvalio.api.fileApi;

import callback.ApiCallback;

public final class NonceFailureNotifier implements Runnable {
    public final int failureCode;
    public final ApiCallback callback;

    public NonceFailureNotifier(ApiCallback callback, int failureCode) {
        this.failureCode = failureCode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int code = failureCode;
        switch (code) {
            case 0:
                callback.onFailed("Nonce cannot be parsed for some reason");
                break;
            case 1:
                callback.onFailed("Retry count exceeded limit!!");
                break;
            default:
                callback.onFailed("Nonce cannot be fetched. Nonce is null");
                break;
        }
    }
}
