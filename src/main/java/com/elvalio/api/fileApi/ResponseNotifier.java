/*
 * Runnable that delivers a response string to an ApiCallback, according to callbackType. Types 1,
 * 3, 7 and 10 are failures: onFailed with the message, then onFailed with a null exception and the
 * message. Every other value, such as 0, 2, 4 to 6, 8, 9 or 11, calls onSuccess with the message.
 */
package com.elvalio.api.fileApi;

import callback.ApiCallback;

public final class ResponseNotifier implements Runnable {
    public final int callbackType;
    public final ApiCallback callback;
    public final String message;

    public ResponseNotifier(ApiCallback apiCallback, String message, int callbackType) {
        this.callbackType = callbackType;
        this.callback = apiCallback;
        this.message = message;
    }

    @Override
    public final void run() {
        int type = callbackType;
        switch (type) {
            case 0:
                callback.onSuccess(message);
                return;
            case 1:
                callback.onFailed(message);
                // The exception argument is null here, so implementations of the two-argument
                // onFailed must accept a null exception.
                callback.onFailed(null, message);
                return;
            case 2:
                callback.onSuccess(message);
                return;
            case 3:
                callback.onFailed(message);
                callback.onFailed(null, message);
                return;
            case 4:
                callback.onSuccess(message);
                return;
            case 5:
                callback.onSuccess(message);
                return;
            case 6:
                callback.onSuccess(message);
                return;
            case 7:
                callback.onFailed(message);
                callback.onFailed(null, message);
                return;
            case 8:
                callback.onSuccess(message);
                return;
            case 9:
                callback.onSuccess(message);
                return;
            case 10:
                callback.onFailed(message);
                callback.onFailed(null, message);
                return;
            default:
                callback.onSuccess(message);
        }
    }
}
