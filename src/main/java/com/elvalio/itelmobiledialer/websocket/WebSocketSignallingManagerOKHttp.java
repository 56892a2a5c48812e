package com.elvalio.itelmobiledialer.websocket;

import android.os.Handler;
import android.text.TextUtils;

import androidx.camera.camera2.internal.g_2;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import ln.e_2;
import ln.f_2;

import okhttp3.a0_2;
import okhttp3.b0_2;
import okhttp3.d0_2;
import okhttp3.e0_2;
import okhttp3.k0_2;
import okhttp3.m_2;
import okhttp3.p0_2;

import okio.ByteString;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * WebSocket signalling manager backed by OkHttp: registers with the server and
 * exchanges JSON signalling messages with it.
 */
public class WebSocketSignallingManagerOKHttp extends WebSocketSignallingManager {

    protected static volatile p0_2 webSocket;

    public WebSocketSignallingManagerOKHttp(Handler handler, WebSocketChannelEvents events, String url, String apkHexCode) {
        super(handler, events, url, apkHexCode);
    }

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
        closeEvent = false;
        try {
            if (webSocket != null) {
                ((f_2) webSocket).b(1000, "Going to create new connection. So closing this one");
                webSocket = null;
            }
        } catch (Exception e) {
            Timber.w(e);
        }

        Timber.tag("WSSignallingManager").i("WSS WebSocket Going to connect to:" + uri + " state: " + state);
        a0_2 okHttpClientBuilder = new a0_2();
        okHttpClientBuilder.b(30, TimeUnit.SECONDS);
        okHttpClientBuilder.d(0, TimeUnit.MILLISECONDS);

        if (trustManagers != null) {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            okHttpClientBuilder.e(sslSocketFactory, (X509TrustManager) (trustManagers[0]));
        }

        if (hostnameVerifier != null) {
            if (!ld.b_2.d(hostnameVerifier, okHttpClientBuilder.t)) {
                okHttpClientBuilder.C = null;
            }
            okHttpClientBuilder.t = hostnameVerifier;
        }

        b0_2 client = new b0_2(okHttpClientBuilder);
        d0_2 builder = new d0_2();
        builder.f(uri);
        e0_2 request = builder.b();
        androidx.transition.e0_2 wsListener = new androidx.transition.e0_2() {
            @Override
            public void onOpen(p0_2 ws, k0_2 response) {
                webSocket = ws;
                state = WebSocketConnectionState.CONNECTED;
                Timber.tag("WSSignallingManager").i("WSS WebSocket connected " + state + " ws: " + ws);
                handler.post(this::registerOnOpen);
            }

            private void registerOnOpen() {
                if (number != null) {
                    register(number, imei, password);
                }
            }

            @Override
            public void onMessage(p0_2 webSocket, String text) {
                try {
                    JSONObject message = new JSONObject(text);
                    Timber.tag("WSSignallingManager").i("WSS->C: \n%s", message.toString(4));
                    if (message.has("rType") && message.getInt("rType") == 0) {
                        if (message.has("sts") && message.getInt("sts") == 200) {
                            state = WebSocketConnectionState.REGISTERED;
                            Timber.tag("WSSignallingManager").d("C->WSS: Sending pending messages if any");
                            synchronized (wsSendQueue) {

                                for (JSONObject pendingMessage : wsSendQueue) {
                                    if (!pendingMessage.has("uid") || !TextUtils.isEmpty(pendingMessage.getString("uid"))) {
                                        Timber.tag("WSSignallingManager").w("C->WSS: pending message: " + pendingMessage);
                                        send(pendingMessage);
                                    }
                                }
                                wsSendQueue.clear();
                            }
                        } else if (message.has("sts") && message.getInt("sts") == 401) {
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
                                    ((f_2) webSocket).g(json.toString(4));
                                    JSONObject loggedJson = new JSONObject(json.toString());
                                    loggedJson.put("pass", "***");
                                    Timber.tag("WSSignallingManager").i("C->WSS: %s", loggedJson.toString(4));
                                } catch (Exception e) {
                                    Timber.tag("WSSignallingManager").e(e, "error sending login");
                                    reportError("WebSocket register JSON error", e);
                                }
                            }
                        } else {
                            state = WebSocketConnectionState.CONNECTED;
                        }
                    }
                    if (state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.REGISTERED) {
                        synchronized (events) {
                            for (WebSocketChannelEvents event : events) {
                                event.onWebSocketMessage(message);
                            }
                        }
                    }
                } catch (Exception e) {
                    Timber.tag("WSSignallingManager").e(e, "JSON Parsing error: payload : %s", text);
                    reportError("JSON Parsing error", e);
                }
            }

            @Override
            public void onClosing(p0_2 webSocket, int code, String reason) {
                Timber.tag("WSSignallingManager").w("Websocket going to close with code %s and reason %s", code, reason);
            }

            @Override
            public void onClosed(p0_2 webSocket, int code, String reason) {
                Timber.tag("WSSignallingManager").w("Websocket Closed with code %s and reason %s", code, reason);
                state = WebSocketConnectionState.CLOSED;
                sendWebSocketClosedEvent();
                WebSocketSignallingManagerOKHttp.webSocket = null;
            }

            @Override
            public void onFailure(p0_2 webSocket, Throwable t, k0_2 response) {
                try {
                    Timber.tag("WSSignallingManager").w(t, "Websocket failed with code %s and body %s", response != null ? response.d : -1,
                            response != null ? response.g.e() : "");
                } catch (IOException e) {
                    Timber.tag("WSSignallingManager").w(t, "Websocket failed with code %s ", response != null ? response.d : -1);
                }
                state = WebSocketConnectionState.CLOSED;
                WebSocketSignallingManagerOKHttp.webSocket = null;
                sendWebSocketClosedEvent();
            }

            @Override
            public void onMessage(p0_2 webSocket, ByteString bytes) {
            }
        };

        // Open the socket: a caller-supplied extensions header is rejected, otherwise the upgrade request is sent.
        f_2 realWebSocket = new f_2(dn.f_2.h, request, wsListener, new Random(), client.A, client.B);
        e0_2 originalRequest = realWebSocket.a_3;
        if (originalRequest.c.a("Sec-WebSocket-Extensions") != null) {
            realWebSocket.c(new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null);
        } else {
            a0_2 upgradeClientBuilder = client.a();
            upgradeClientBuilder.e = new g_2(m_2.a, 9);
            upgradeClientBuilder.c(f_2.x);
            b0_2 upgradeClient = new b0_2(upgradeClientBuilder);
            d0_2 upgradeRequestBuilder = originalRequest.b();
            upgradeRequestBuilder.c("Upgrade", "websocket");
            upgradeRequestBuilder.c("Connection", "Upgrade");
            upgradeRequestBuilder.c("Sec-WebSocket-Key", realWebSocket.g);
            upgradeRequestBuilder.c("Sec-WebSocket-Version", "13");
            upgradeRequestBuilder.c("Sec-WebSocket-Extensions", "permessage-deflate");
            e0_2 upgradeRequest = upgradeRequestBuilder.b();
            (realWebSocket.h = new okhttp3.internal.connection.h_2(upgradeClient, upgradeRequest, true))
                    .e(new e_2(realWebSocket, upgradeRequest));
        }
    }


    @Override
    public void disconnect(boolean waitForComplete) {
        Timber.tag("WSSignallingManager").w("Disconnect WebSocket. State: %s", state);
        if (state == WebSocketConnectionState.REGISTERED) {
            state = WebSocketConnectionState.CONNECTED;
        }
        if (webSocket != null && (state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.ERROR)) {
            ((f_2) webSocket).b(1000, "Closing from disconnect method.. :)");
            state = WebSocketConnectionState.CLOSED;
            if (waitForComplete) {
                synchronized (closeEventLock) {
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
            json.put("pass", getMD5Digest(nonce + uid + password));
            json.put("nonce", nonce);
            json.put("imei", imei);
            if (webSocket != null) {
                ((f_2) webSocket).g(json.toString(4));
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
                            ((f_2) webSocket).g(message.toString());
                        }

                        Timber.tag("WSSignallingManager").i("WSSignallingManager C->WSS: \n" + message.toString(4));
                    } catch (Exception e) {
                        reportError("WebSocket send JSON error", e);
                    }
                    break;
                case ERROR:
                case CLOSED:
                    Timber.tag("WSSignallingManager").e("WSSignallingManager WebSocket send() in error or closed state : " + message);
                    addToFailedQueue(message);
                    break;
                default:
                    addToFailedQueue(message);
                    Timber.tag("WSSignallingManager").w("WSSignallingManager WS putting to wsSendQueue : %s", message);
                    break;
            }
        } catch (Exception x) {
            Timber.w(x);
        }
    }
}
