/*
 * Runnable that reports an exception to an ApiCallback; the response callbacks post it to the main
 * thread. Every callbackType value runs the same two calls: onFailed with the exception's message,
 * then onFailed with the exception and an empty tag.
 */
package com.elvalio.api.fileApi;

import callback.ApiCallback;

public final class ErrorNotifier implements Runnable {
    public final int callbackType;
    public final ApiCallback callback;
    public final Exception exception;

    public ErrorNotifier(ApiCallback apiCallback, Exception exception, int callbackType) {
        this.callbackType = callbackType;
        this.callback = apiCallback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        int type = callbackType;
        switch (type) {
            case 0:
                // getMessage may return null, and that null is passed on unchanged.
                callback.onFailed(exception.getMessage());
                callback.onFailed(exception, "");
                return;
            case 1:
                callback.onFailed(exception.getMessage());
                callback.onFailed(exception, "");
                return;
            default:
                callback.onFailed(exception.getMessage());
                callback.onFailed(exception, "");
        }
    }
}
