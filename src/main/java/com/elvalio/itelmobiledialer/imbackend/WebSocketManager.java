package com.elvalio.itelmobiledialer.imbackend;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvalio.itelmobiledialer.imbackend.listeners.HistoryFetchListeners;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.websocket.WebSocketChannelEvents;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManagerOKHttp;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

import timber.log.Timber;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ELoginResponse;

/**
 * The IM web socket connection. Its process-wide state lives in static fields reached through
 * Companion, as the IM code calls it; BaseApplication hands it the application context at start.
 * An instance, made by Companion.getManager for a user's configuration, runs the connection over
 * the OkHttp signalling transport: it connects to the IM server, registers with the user's
 * credentials, sends the app's requests as JSON and publishes the connection state.
 */
public final class WebSocketManager implements WebSocketChannelEvents {
    /** The application context; the IM data classes open their preferences with it. */
    public static Context context;

    /** The configuration of the current connection; null until one is made. */
    public static WebSocketUserConfiguration currentUserConfiguration;

    /** The app's side of the IM history fetch; null until the app registers one. */
    public static HistoryFetchListeners imHistoryFetchListener;

    public static WebSocketUserConfiguration getCurrentUserConfiguration() {
        return currentUserConfiguration;
    }

    public static HistoryFetchListeners getImHistoryFetchListener() {
        return imHistoryFetchListener;
    }

    public static final Companion Companion = new Companion();

    private static final java.util.Set<String> runningGroupCalls = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** A message of the socket's life (opened, registered, closed, failed) that the socket reports. */
    public static void onSocketEvent(String event) {
        Timber.tag("WebSocketManager").i("socket event: %s", event);
    }

    public static final class Companion {
        private Companion() {
        }

        public void setContext(Context context) {
            WebSocketManager.context = context;
        }

        public HistoryFetchListeners getImHistoryFetchListener() {
            return imHistoryFetchListener;
        }

        /** The ids of the groups whose group call runs with this user in it. */
        public java.util.Set<String> getRunningGroupCalls() {
            return runningGroupCalls;
        }

        /** A manager for the given user; it becomes the current configuration. */
        public WebSocketManager getManager(WebSocketUserConfiguration configuration) {
            currentUserConfiguration = configuration;
            return new WebSocketManager(configuration);
        }
    }

    /** Whether the server accepted this device's end-to-end login; end-to-end messages wait until then. */
    public volatile boolean e2eLoggedIn;

    private final WebSocketUserConfiguration configuration;
    private WebSocketSignallingManager transport;
    private TrustManager[] trustManagers;
    private HostnameVerifier hostnameVerifier;

    private WebSocketManager(WebSocketUserConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Sets up the transport for the IM server at url, with the user's credentials. */
    public void initialize(String url) {
        transport = new WebSocketSignallingManagerOKHttp(new Handler(Looper.getMainLooper()), this, url, configuration.getPassword());
        transport.setCredentials(configuration.getUsername(), configuration.getImei(), configuration.getPassword());
        transport.setTrustManagers(trustManagers);
        transport.setHostnameVerifier(hostnameVerifier);
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
        if (transport != null) {
            transport.setHostnameVerifier(hostnameVerifier);
        }
    }

    public void setTrustManagers(TrustManager[] trustManagers) {
        this.trustManagers = trustManagers;
        if (transport != null) {
            transport.setTrustManagers(trustManagers);
        }
    }

    public void connect(String url) throws Exception {
        if (transport == null) {
            initialize(url);
        }
        transport.connect(url);
    }

    public WebSocketSignallingManager.WebSocketConnectionState getState() {
        return transport != null ? transport.getState() : WebSocketSignallingManager.WebSocketConnectionState.CLOSED;
    }

    /** Sends a request; before registration it waits in the transport's queue. */
    public void sendMessage(WSBaseRequest request) throws Exception {
        if (transport == null) {
            Timber.tag("WebSocketManager").w("sendMessage before initialize: %s", request);
            return;
        }
        transport.send(request.toJson());
    }

    /** The end-to-end callbacks of the app (E2eCallbackHolder), set once connected. */
    public java.util.List<Object> e2eCallBacks;

    public void setE2ECallBacks(java.util.List<Object> callbacks) {
        this.e2eCallBacks = callbacks;
    }

    /** The callback that addHistoryFetchCallBack made the IM history listener; null when none is attached. */
    private HistoryFetchListeners attachedHistoryCallback;
    /** The IM history listener that the attached callback stands in front of; put back by removeCallBacks. */
    private HistoryFetchListeners replacedHistoryListener;

    /** Makes callback (the dialer service's) the app's IM history listener while it stays attached. */
    public void addHistoryFetchCallBack(HistoryFetchListeners callback) {
        if (attachedHistoryCallback == null) {
            replacedHistoryListener = imHistoryFetchListener;
        }
        attachedHistoryCallback = callback;
        imHistoryFetchListener = callback;
    }

    /**
     * Detaches what the dialer service attached to this connection (addHistoryFetchCallBack): the
     * history listener in place before it is put back. Called before the socket is closed.
     */
    public void removeCallBacks(DialerService service) {
        if (attachedHistoryCallback != null && imHistoryFetchListener == attachedHistoryCallback) {
            imHistoryFetchListener = replacedHistoryListener;
        }
        attachedHistoryCallback = null;
        replacedHistoryListener = null;
    }

    public void disconnectWebSocket(boolean waitForComplete) {
        if (transport != null) {
            transport.disconnect(waitForComplete);
        }
        DialerService.wssConnectionState.postValue(getState());
    }

    @Override
    public void onWebSocketMessage(JSONObject message) {
        DialerService.wssConnectionState.postValue(getState());
    }

    @Override
    public void onWebSocketClose() {
        DialerService.wssConnectionState.postValue(getState());
    }

    @Override
    public void onWebSocketError(String description) {
        Timber.tag("WebSocketManager").e("IM web socket error: %s", description);
        DialerService.wssConnectionState.postValue(getState());
    }

    /**
     * The IM web socket's event listener (WebSocketManager's wsEvents): the handlers that the
     * socket's events run on the background executors.
     */
    public static final class WsEvents {

        private WsEvents() {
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
        public static void handleSessionUpdated(WsEvents events, com.elvalio.itelmobiledialer.imbackend.wsdto.SessionUpdatedMessage message,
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
}
