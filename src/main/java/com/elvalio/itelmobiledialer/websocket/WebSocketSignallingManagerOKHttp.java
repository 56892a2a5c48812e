/*
 * Keeps one OkHttp WebSocket to a signalling server, logs in with an MD5 digest built from a
 * server nonce, the number and the password, and passes each incoming JSON message to the
 * registered listeners. connect builds the client and installs a listener whose callbacks move the
 * shared state field through CONNECTED, REGISTERING and REGISTERED. send writes to the socket only
 * once the state is REGISTERED and otherwise queues the message until a login reply with sts 200
 * flushes the queue. A close goes through sendWebSocketClosedEvent, which wakes any
 * disconnect(true) caller waiting on closeEventLock and posts the close notification to the
 * handler.
 */
package com.elvalio.itelmobiledialer.websocket;

import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * WebSocket signalling manager backed by OkHttp: registers with the server and
 * exchanges JSON signalling messages with it.
 */
public class WebSocketSignallingManagerOKHttp extends WebSocketSignallingManager {

    /**
     * Static, so every instance shares one socket; onClosed and onFailure compare against it to
     * ignore callbacks from a socket that has since been replaced.
     */
    protected static volatile WebSocket webSocket;

    public WebSocketSignallingManagerOKHttp(Handler handler, WebSocketChannelEvents events, String url, String apkHexCode) {
        super(handler, events, url, apkHexCode);
    }

    /**
     * Runs on the handler thread. The state check means listeners are not told of a close when the
     * state is already CLOSED, which includes a close started by disconnect, since disconnect sets
     * CLOSED first.
     */
    private void runClosedEvent() {
        if (state != WebSocketConnectionState.CLOSED) {
            state = WebSocketConnectionState.CLOSED;
            synchronized (events) {
                for (WebSocketChannelEvents event : events) {
                    event.onWebSocketClose();
                }
            }
        }
    }

    /**
     * The flag is set and notified under the lock before posting, so a disconnect(true) waiting on
     * closeEventLock wakes without depending on the handler thread.
     */
    private void sendWebSocketClosedEvent() {
        Timber.tag("WSSignallingManager").i("WebSocket Closed");
        synchronized (closeEventLock) {
            closeEvent = true;
            closeEventLock.notify();
        }
        handler.post(this::runClosedEvent);
    }

    @Override
    public void connect(String uri) throws Exception {
        state = WebSocketConnectionState.CONNECTING;
        // Reset so that a later disconnect(true) waits for this connection's close and not an
        // earlier one's.
        closeEvent = false;
        try {
            // Once the new socket is assigned below, close or failure callbacks from this old
            // socket see a different static reference and return early.
            if (webSocket != null) {
                webSocket.close(1000, "Going to create new connection. So closing this one");
                webSocket = null;
            }
        } catch (Exception e) {
            Timber.w(e);
        }

        Timber.tag("WSSignallingManager").i("WSS WebSocket Going to connect to:" + uri + " state: " + state);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        // A read timeout of 0 turns off OkHttp's read timeout, so an idle signalling socket is not
        // dropped for silence.
        okHttpClientBuilder.readTimeout(0, TimeUnit.MILLISECONDS);

        // The first trust manager must be an X509TrustManager; any other type makes the cast throw
        // out of connect.
        if (trustManagers != null) {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            okHttpClientBuilder.sslSocketFactory(sslSocketFactory, (X509TrustManager) (trustManagers[0]));
        }

        if (hostnameVerifier != null) {
            okHttpClientBuilder.hostnameVerifier(hostnameVerifier);
        }

        OkHttpClient client = okHttpClientBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(uri);
        Request request = builder.build();
        WebSocketListener wsListener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                // Called on an OkHttp thread; registration is posted to the handler so that
                // register runs there instead.
                webSocket = ws;
                state = WebSocketConnectionState.CONNECTED;
                Timber.tag("WSSignallingManager").i("WSS WebSocket connected " + state + " ws: " + ws);
                handler.post(this::registerOnOpen);
            }

            private void registerOnOpen() {
                // Logs in again only when an earlier register call stored a number; otherwise the
                // socket stays CONNECTED.
                if (number != null) {
                    register(number, imei, password);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JSONObject message = new JSONObject(text);
                    Timber.tag("WSSignallingManager").i("WSS->C: \n%s", message.toString(4));
                    // rType 0 marks a reply to the login; its sts decides the new state.
                    if (message.has("rType") && message.getInt("rType") == 0) {
                        if (message.has("sts") && message.getInt("sts") == 200) {
                            state = WebSocketConnectionState.REGISTERED;
                            Timber.tag("WSSignallingManager").d("C->WSS: Sending pending messages if any");
                            // Each queued message goes straight to the socket because the state is
                            // already REGISTERED, so send does not re-queue it while the loop
                            // iterates; the queue is cleared afterwards.
                            synchronized (wsSendQueue) {

                                for (JSONObject pendingMessage : wsSendQueue) {
                                    // A message whose uid is present but empty is skipped and then
                                    // dropped by the clear; a message without any uid is sent.
                                    if (!pendingMessage.has("uid") || !TextUtils.isEmpty(pendingMessage.getString("uid"))) {
                                        Timber.tag("WSSignallingManager").w("C->WSS: pending message: " + pendingMessage);
                                        send(pendingMessage);
                                    }
                                }
                                wsSendQueue.clear();
                            }
                        } else if (message.has("sts") && message.getInt("sts") == 401) {
                            // Stores the server nonce and answers with a fresh login on the socket
                            // that received the reply, adding a ts timestamp; the state is left
                            // unchanged.
                            if (message.has("nonce")) {
                                nonce = message.getString("nonce");
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("type", 0);
                                    json.put("uid", number);
                                    json.put("pass", getMD5Digest(nonce + number + password));
                                    json.put("nonce", nonce);
                                    json.put("imei", imei);
                                    json.put("ts", System.currentTimeMillis());
                                    webSocket.send(json.toString(4));
                                    // A copy with pass masked is logged, so the digest never
                                    // reaches the log.
                                    JSONObject loggedJson = new JSONObject(json.toString());
                                    loggedJson.put("pass", "***");
                                    Timber.tag("WSSignallingManager").i("C->WSS: %s", loggedJson.toString(4));
                                } catch (Exception e) {
                                    Timber.tag("WSSignallingManager").e(e, "error sending login");
                                    reportError("WebSocket register JSON error", e);
                                }
                            }
                        } else {
                            // Any other sts drops the state back to CONNECTED, which lets register
                            // be called again.
                            state = WebSocketConnectionState.CONNECTED;
                        }
                    }
                    // Listeners receive every parsed message, login replies included, but only
                    // while CONNECTED or REGISTERED; while REGISTERING, for example after a 401
                    // reply, messages are not forwarded.
                    if (state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.REGISTERED) {
                        synchronized (events) {
                            for (WebSocketChannelEvents event : events) {
                                event.onWebSocketMessage(message);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Text that is not a JSON object, or a JSON error while handling it, ends here
                    // and is reported.
                    Timber.tag("WSSignallingManager").e(e, "JSON Parsing error: payload : %s", text);
                    reportError("JSON Parsing error", e);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                Timber.tag("WSSignallingManager").w("Websocket going to close with code %s and reason %s", code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Timber.tag("WSSignallingManager").w("Websocket Closed with code %s and reason %s", code, reason);
                // A close from a socket that is no longer the current one is ignored, so it cannot
                // null out or close the newer connection.
                if (WebSocketSignallingManagerOKHttp.webSocket != null && WebSocketSignallingManagerOKHttp.webSocket != webSocket) {
                    return;
                }
                sendWebSocketClosedEvent();
                WebSocketSignallingManagerOKHttp.webSocket = null;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                try {
                    // Reading the body can throw IOException; the fallback then logs the status
                    // code alone. -1 stands for a failure with no HTTP response.
                    Timber.tag("WSSignallingManager").w(t, "Websocket failed with code %s and body %s", response != null ? response.code() : -1,
                            response != null ? response.body().string() : "");
                } catch (IOException e) {
                    Timber.tag("WSSignallingManager").w(t, "Websocket failed with code %s ", response != null ? response.code() : -1);
                }
                if (WebSocketSignallingManagerOKHttp.webSocket != null && WebSocketSignallingManagerOKHttp.webSocket != webSocket) {
                    return;
                }
                WebSocketSignallingManagerOKHttp.webSocket = null;
                sendWebSocketClosedEvent();
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
            }
        };

        webSocket = client.newWebSocket(request, wsListener);
    }


    @Override
    public void disconnect(boolean waitForComplete) {
        Timber.tag("WSSignallingManager").w("Disconnect WebSocket. State: %s", state);
        // Demotes REGISTERED so that the close condition below also covers a registered socket.
        if (state == WebSocketConnectionState.REGISTERED) {
            state = WebSocketConnectionState.CONNECTED;
        }
        if (webSocket != null && (state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.ERROR
                || state == WebSocketConnectionState.CONNECTING || state == WebSocketConnectionState.REGISTERING)) {
            webSocket.close(1000, "Closing from disconnect method.. :)");
            // Set before the close callback arrives, so runClosedEvent later finds CLOSED and
            // skips the listener notification for this close.
            state = WebSocketConnectionState.CLOSED;
            if (waitForComplete) {
                synchronized (closeEventLock) {
                    // Waits at most about one second, then breaks out whether or not the close
                    // event came; an interrupt is logged and the loop waits again.
                    while (!closeEvent) {
                        try {
                            closeEventLock.wait(1000);
                            break;
                        } catch (InterruptedException e) {
                            Timber.tag("WSSignallingManager").e(e, "Wait error: ");
                        }
                    }
                }
            }
            webSocket = null;
        }
        Timber.tag("WSSignallingManager").w("Disconnecting WebSocket done.");
    }


    @Override
    public void register(final String uid, final String imei, final String password) {
        // Only valid from CONNECTED; in any other state the call is logged and the credentials are
        // not stored.
        if (state != WebSocketConnectionState.CONNECTED) {
            Timber.tag("WSSignallingManager").w("WebSocket register() in state %s", state);
            return;
        }
        state = WebSocketConnectionState.REGISTERING;
        this.number = uid;
        this.imei = imei;
        this.password = password;

        Timber.tag("WSSignallingManager").i("Registering WebSocket for number %s", uid);
        JSONObject json = new JSONObject();
        try {
            json.put("type", 0);
            json.put("uid", uid);
            // The digest covers the plain string concatenation of nonce, uid and password; for
            // example nonce "abc", uid "100" and password "pw" hash "abc100pw". Before any 401
            // reply the nonce may still be null, which Java concatenates as "null".
            json.put("pass", getMD5Digest(nonce + uid + password));
            json.put("nonce", nonce);
            json.put("imei", imei);
            // With no socket the login is skipped, but the state stays REGISTERING.
            if (webSocket != null) {
                webSocket.send(json.toString(4));
            }
            JSONObject loggedJson = new JSONObject(json.toString());
            loggedJson.put("pass", "***");
            Timber.tag("WSSignallingManager").i("C->WSS: %s", loggedJson.toString(4));
        } catch (Exception e) {
            Timber.tag("WSSignallingManager").e(e, "error sending login");
            reportError("WebSocket register JSON error", e);
        }
    }

    @Override
    public void send(JSONObject message) {
        Timber.tag("WSSignallingManager").i("WSSignallingManager WS State during sending : " + state);
        try {
            // Only REGISTERED writes to the socket; every other state queues the message, so it
            // goes out after the next successful login.
            switch (state) {
                case NEW:
                case CONNECTED:
                    // Not registered yet; the message is queued until registration succeeds.
                    Timber.tag("WSSignallingManager").w("WSSignallingManager WS putting to wsSendQueue : " + message);
                    addToFailedQueue(message);
                    break;
                case REGISTERED:
                    try {
                        if (webSocket != null) {
                            // Sent compact, unlike the login payload, which is sent indented.
                            webSocket.send(message.toString());
                        }

                        Timber.tag("WSSignallingManager").i("WSSignallingManager C->WSS: \n" + message.toString(4));
                    } catch (Exception e) {
                        reportError("WebSocket send JSON error", e);
                    }
                    break;
                case ERROR:
                // Closed and error states still queue, so the message survives a reconnect and
                // goes out once the next login succeeds.
                case CLOSED:
                    Timber.tag("WSSignallingManager").e("WSSignallingManager WebSocket send() in error or closed state : " + message);
                    addToFailedQueue(message);
                    break;
                default:
                    // Covers CONNECTING and REGISTERING, where the message waits until the login
                    // succeeds.
                    addToFailedQueue(message);
                    Timber.tag("WSSignallingManager").w("WSSignallingManager WS putting to wsSendQueue : %s", message);
                    break;
            }
        } catch (Exception x) {
            Timber.w(x);
        }
    }
}
