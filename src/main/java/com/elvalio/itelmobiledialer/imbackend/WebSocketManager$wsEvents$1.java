package com.elvalio.itelmobiledialer.imbackend;

import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ELoginResponse;
import com.elvalio.itelmobiledialer.service.DialerService;

import timber.log.Timber;

/**
 * The IM web socket's event listener (WebSocketManager's wsEvents), under the name its callers
 * use: the handlers that the socket's events run on the background executors.
 */
public final class WebSocketManager$wsEvents$1 {

    private WebSocketManager$wsEvents$1() {
    }

    /**
     * The server's answer to this device's end-to-end login: on 200 the manager may carry
     * end-to-end messages; otherwise it may not, and the reason is logged.
     */
    public static void handleE2ELoginResponse(WebSocketManager manager, WSE2ELoginResponse response) {
        boolean accepted = response != null && response.getStatus() == 200;
        manager.e2eLoggedIn = accepted;
        if (accepted) {
            Timber.tag("WebSocketManager").i("e2e login accepted");
        } else {
            Timber.tag("WebSocketManager").w("e2e login refused: %s %s",
                    response == null ? "no answer" : response.getStatus(), response == null ? "" : response.getReason());
        }
    }

    /** An event of the socket (connected, closed, ...): logged, and the connection state published. */
    public static void onEvent(String event) {
        Timber.tag("WebSocketManager").d("ws event: %s", event);
        WebSocketManager manager = DialerService.webSocketManager;
        if (manager != null) {
            DialerService.wssConnectionState.postValue(manager.getState());
        }
    }
}
