package com.elvalio.itelmobiledialer.websocket;

public final class AndroidAsyncErrorForwarder implements ne.a {
    public final WebSocketSignallingManagerAndroidAsync manager;

    public AndroidAsyncErrorForwarder(WebSocketSignallingManagerAndroidAsync manager) {
        this.manager = manager;
    }

    @Override
    public final void d(Exception ex) {
        WebSocketSignallingManagerAndroidAsync.onSocketClosed(this.manager, ex);
    }
}
