/*
 * Adapts AndroidAsync's completion callback: when it completes, the manager and the received
 * exception are handed to the manager's static onSocketClosed.
 */
package com.elvalio.itelmobiledialer.websocket;

public final class AndroidAsyncErrorForwarder implements com.koushikdutta.async.callback.CompletedCallback {
    public final WebSocketSignallingManagerAndroidAsync manager;

    public AndroidAsyncErrorForwarder(WebSocketSignallingManagerAndroidAsync manager) {
        this.manager = manager;
    }

    @Override
    public final void onCompleted(Exception ex) {
        WebSocketSignallingManagerAndroidAsync.onSocketClosed(this.manager, ex);
    }
}
