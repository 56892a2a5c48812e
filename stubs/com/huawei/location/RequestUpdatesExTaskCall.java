/*
 * Stand-in for com.huawei.location.RequestUpdatesExTaskCall of the Huawei location kit, which Maven
 * Central does not serve; only the calls the app's lines make: onComplete hands the router's
 * response to the caller's callback, doExecute runs the request. There is no location service on
 * this host, so a run completes with the response it was given.
 */
package com.huawei.location;

import com.huawei.location.router.RouterResponse;

import java.util.function.Consumer;

public class RequestUpdatesExTaskCall {
    private final Consumer<RouterResponse> callback;

    public RequestUpdatesExTaskCall(Consumer<RouterResponse> callback) {
        this.callback = callback;
    }

    public void onComplete(RouterResponse response) {
        callback.accept(response);
    }

    public void doExecute(RouterResponse response) {
        onComplete(response);
    }
}
