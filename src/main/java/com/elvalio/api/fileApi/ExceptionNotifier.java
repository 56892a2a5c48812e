/*
 * Runnable that reports an exception and a request tag to an ApiCallback; callers post it to the
 * main thread. Each callbackType, whether 0 to 3 or any other value, makes the same calls:
 * onFailed with the exception message, then onFailed with the exception and the tag.
 */
package com.elvalio.api.fileApi;

import callback.ApiCallback;

public final class ExceptionNotifier implements Runnable {
    public final int callbackType;
    public final ApiCallback callback;
    public final Exception exception;
    public final String requestTag;

    public ExceptionNotifier(ApiCallback apiCallback, Exception exception, String requestTag, int callbackType) {
        this.callbackType = callbackType;
        this.callback = apiCallback;
        this.exception = exception;
        this.requestTag = requestTag;
    }

    @Override
    public final void run() {
        int type = callbackType;
        switch (type) {
            case 0:
                callback.onFailed(exception.getMessage());
                // JsonResponseCallback passes the raw response body as the tag when parsing fails
                // during an encrypted transfer.
                callback.onFailed(exception, requestTag);
                return;
            case 1:
                callback.onFailed(exception.getMessage());
                callback.onFailed(exception, requestTag);
                return;
            case 2:
                callback.onFailed(exception.getMessage());
                callback.onFailed(exception, requestTag);
                return;
            default:
                callback.onFailed(exception.getMessage());
                callback.onFailed(exception, requestTag);
        }
    }
}
