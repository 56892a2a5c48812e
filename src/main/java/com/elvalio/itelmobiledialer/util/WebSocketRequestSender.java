package com.elvalio.itelmobiledialer.util;

import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.db.Executor;

import timber.log.Timber;

/**
 * Sends requests over the IM web socket from the executor thread, so callers on any thread can
 * send. With no web socket connection the request is dropped, as there is nothing to send it on.
 */
public final class WebSocketRequestSender {
    private static final WebSocketRequestSender INSTANCE = new WebSocketRequestSender();

    private WebSocketRequestSender() {
    }

    public static WebSocketRequestSender getInstance() {
        return INSTANCE;
    }

    public void send(WSBaseRequest request) {
        Executor.ex(() -> {
            if (DialerService.webSocketManager != null) {
                try {
                    DialerService.webSocketManager.sendMessage(request);
                } catch (Exception e) {
                    Timber.w(e, "WebSocket request not sent");
                }
            }
        });
    }
}
