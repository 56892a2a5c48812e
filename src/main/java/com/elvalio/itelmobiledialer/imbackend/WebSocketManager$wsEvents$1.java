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

    /**
     * The end-to-end session with a user was renewed: the chat with that user gets a system
     * message saying so (once per renewal).
     */
    public static void handleSessionUpdated(WebSocketManager$wsEvents$1 events, com.elvalio.itelmobiledialer.imbackend.wsdto.SessionUpdatedMessage message,
                                            WebSocketManager manager) {
        String user = message.getUser();
        if (user == null || user.isEmpty()) {
            Timber.tag("WebSocketManager").w("session update without a user");
            return;
        }
        com.solnetro.base.data.db.repo.MessageRepo.get().createSystemMessageForSessionUpdate(user + "__e2e__session_" + message.getTime(), user,
                String.format(com.solnetro.base.apputil.arch.Supplier.getString(com.nurutalk.app.R.string.e2e_session_updated), user));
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
