/*
 * Stand-in for AndroidAsync's SimpleFuture (R8 name k_2), whose three-argument completion is not
 * public; n completes the future once, with an error or a value, and tells the callback.
 */
package com.koushikdutta.async.future;

public class k_2 {
    private boolean done;
    private Exception error;
    private Object value;

    @SuppressWarnings("unchecked")
    public boolean n(Exception error, Object value, Object callback) {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.error = error;
            this.value = value;
        }
        if (callback instanceof FutureCallback) {
            ((FutureCallback<Object>) callback).onCompleted(error, value);
        }
        return true;
    }
}
