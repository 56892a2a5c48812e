/*
 * Runs a signalling WebSocket over the AndroidAsync client and tracks a connection state through
 * connect, registration and close. connect() opens the socket, and the asynchronous result comes
 * back through the static onConnectResult, which stores the socket and installs its callbacks.
 * Incoming text is parsed by handleMessage: a registration reply either flushes the pending send
 * queue or answers a fresh nonce with a new login. Listeners are told about a message only while
 * the state is CONNECTED or REGISTERED. send() writes only when REGISTERED and queues in every
 * other state; disconnect(true) waits on closeEventLock for handleSocketClosed.
 */
package com.elvalio.itelmobiledialer.websocket;

import android.net.Uri;
import android.os.Handler;

import androidx.camera.camera2.internal.m0_2;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.AsyncSSLSocketMiddleware;
import com.koushikdutta.async.http.WebSocket;

import java.security.SecureRandom;
import java.util.Iterator;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import timber.log.Timber;

public class WebSocketSignallingManagerAndroidAsync extends WebSocketSignallingManager {
    /**
     * Static, so every instance shares it, and connect() closes whatever socket is stored, even
     * one another instance opened; volatile so the library callback thread and the handler thread
     * see the latest socket.
     */
    private static volatile WebSocket webSocket;

    public WebSocketSignallingManagerAndroidAsync(Handler handler, WebSocketChannelEvents events, String server, String password) {
        super(handler, events, server, password);
    }

    /**
     * Static entry point that takes the manager explicitly; the connect lambda in connect() routes
     * the library's result here.
     */
    public static void onConnectResult(WebSocketSignallingManagerAndroidAsync manager, Exception error, WebSocket socket) {
        manager.handleConnectResult(error, socket);
    }

    public static void registerStoredCredentials(WebSocketSignallingManagerAndroidAsync manager) {
        manager.handleRegisterStored();
    }

    public static void onSocketClosed(WebSocketSignallingManagerAndroidAsync manager, Exception error) {
        manager.handleSocketClosed(error);
    }


    /**
     * The socket comes first here but second in handleMessage, so keep the argument order straight
     * when calling.
     */
    public static void onMessageReceived(WebSocket delegate, WebSocketSignallingManagerAndroidAsync manager, String payload) {
        manager.handleMessage(payload, delegate);
    }

    /**
     * Parsing and state changes happen later on the handler's thread, not on the thread that
     * received the text.
     */
    public static void dispatchMessage(WebSocket delegate, WebSocketSignallingManagerAndroidAsync manager, String payload){
        manager.postDispatch(delegate, payload);
    }

    public static void notifyChannelClosed(WebSocketSignallingManagerAndroidAsync manager){
        manager.handleChannelClosed();
    }

    /**
     * Example: {"rType":0,"sts":200} sets REGISTERED, flushes the queue, then reaches the
     * listeners; a 401 with a nonce resends the login and, while the state is still REGISTERING,
     * is not forwarded; unparsable text lands in the final catch and is reported.
     */
    private void handleMessage(String payload, WebSocket socket) {
        try {
            JSONObject json = new JSONObject(payload);
            Timber.tag("WSSignallingManager").i("WSS->C: %s", json.toString(4));
            if (json.has("rType") && json.getInt("rType") == 0) {
                if (json.has("sts") && json.getInt("sts") == 200) {
                    // The state is set before the flush so that send() takes its REGISTERED branch
                    // and writes each message instead of queueing it again.
                    state = WebSocketConnectionState.REGISTERED;
                    Timber.tag("WSSignallingManager").d("C->WSS: Sending pending messages if any");
                    synchronized (wsSendQueue) {
                        Iterator<JSONObject> it = wsSendQueue.iterator();
                        while (it.hasNext()) {
                            JSONObject js = it.next();
                            // An entry whose uid is present but empty is skipped, and the clear
                            // below drops it along with the sent ones.
                            if (js.has("uid")) {
                                String uid = js.getString("uid");
                                if (uid.length() == 0 || uid.isEmpty()) {
                                    continue;
                                }
                            }
                            Timber.tag("WSSignallingManager").w("C->WSS: pending message: " + js.toString());
                            send(js);
                        }
                        wsSendQueue.clear();
                    }
                } else if (json.has("sts") && json.getInt("sts") == 401) {
                    // server asks for authentication with a fresh nonce
                    if (json.has("nonce")) {
                        // Kept in the field so that later register() calls hash against this nonce
                        // as well.
                        nonce = json.getString("nonce");
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("type", 0);
                            jSONObject.put("uid", number);
                            // The digest input is nonce, number and password joined in that order;
                            // for example, nonce "abc", number "100" and password "pw" hash the
                            // string "abc100pw".
                            jSONObject.put("pass", getMD5Digest(nonce + number + password));
                            jSONObject.put("nonce", nonce);
                            jSONObject.put("imei", imei);

                            String jst4 = jSONObject.toString(4);

                            // Sent on the socket the message arrived on, not on the static field.
                            socket.send(jst4);

                            Timber.tag("WSSignallingManager").i("C->WSS: %s", jSONObject.toString(4));
                        } catch (Exception ex) {
                            Timber.tag("WSSignallingManager").e(ex, "error sending login");
                            reportError("WebSocket register JSON error", ex);
                        }
                    }
                } else {
                    // Any other registration status, such as a rejection, falls back to CONNECTED,
                    // so the message is still forwarded and register() may be called again.
                    state = WebSocketConnectionState.CONNECTED;
                }
            }
            // Messages that arrive in CONNECTING, REGISTERING, ERROR, CLOSED or NEW stop here
            // without reaching the listeners.
            if (!(state == WebSocketConnectionState.CONNECTED)) {
                if (!(state == WebSocketConnectionState.REGISTERED)) {
                    return;
                }
            }
            // Locks the listener collection while each listener is notified in turn.
            synchronized (events) {
                Iterator<WebSocketChannelEvents> it2 = events.iterator();
                while (it2.hasNext()) {
                    it2.next().onWebSocketMessage(json);
                }
            }
        } catch (Exception ex2) {
            Timber.tag("WSSignallingManager").e(ex2, "JSON Parsing error: payload : %s", payload);
            reportError("JSON Parsing error", ex2);
        }
    }

    private void postDispatch(WebSocket delegate, String payload){
        handler.post(() -> onMessageReceived(delegate, this, payload));
    }

    /**
     * Listeners are notified only on the move into CLOSED, so repeated close notifications are
     * ignored.
     */
    private void handleChannelClosed(){
        if (state != WebSocketConnectionState.CLOSED) {
            state = WebSocketConnectionState.CLOSED;
            synchronized (events) {
                Iterator<WebSocketChannelEvents> it = events.iterator();
                while (it.hasNext()) {
                    it.next().onWebSocketClose();
                }
            }
        }
    }

    private void handleSocketClosed(Exception error){
        Timber.tag("WSSignallingManager").i("WebSocket Closed");
        // Wakes a disconnect(true) caller waiting on this lock; closeEvent is set first so a
        // waiter that has not started waiting yet still sees it.
        synchronized (closeEventLock) {
            closeEvent = true;
            closeEventLock.notify();
        }
        handler.post(new SignallingRunnable(this, 1));
    }

    private void handleRegisterStored(){
        // Does nothing until register() has stored a number; register() itself also returns unless
        // the state is CONNECTED.
        if (number != null) {
            register(number, imei, password);
        }
    }

    private void handleConnectResult(Exception ex, WebSocket ws) {
        // The error is logged even when a socket was still delivered.
        if (ex != null) {
            Timber.tag("WSSignallingManager").e(ex);
        }
        if (ws != null) {
            state = WebSocketConnectionState.CONNECTED;
            Timber.tag("WSSignallingManager").i("WSS WebSocket connected " + state + " ws: " + ws + " ex: " + ex);
            // Stored before the callbacks are installed, so send() and register() can use it as
            // soon as messages arrive.
            webSocket = ws;
            m0_2 stringCallback = new m0_2(29, this, ws);
            ws.setStringCallback(stringCallback);
            ws.setClosedCallback(new com.elvalio.itelmobiledialer.websocket.AndroidAsyncErrorForwarder(this));
            handler.post(new SignallingRunnable(this, 0));
        } else {
            // A null socket means the connection failed; the state becomes CLOSED and the error is
            // reported.
            state = WebSocketConnectionState.CLOSED;
            Timber.tag("WSSignallingManager").e(ex, "WS is null. Could not set callbacks");
            reportError("WebSocket connection error", ex);
        }
    }


    @Override
    public void connect(String url) throws Exception {
        state = WebSocketConnectionState.CONNECTING;
        // Reset so that a later disconnect(true) waits for this socket's close callback rather
        // than an earlier one.
        closeEvent = false;

        // Changes to this client's SSL middleware below also affect any other user of the shared
        // default client.
        AsyncHttpClient wsc = AsyncHttpClient.getDefaultInstance();

        if (trustManagers != null) {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            AsyncSSLSocketMiddleware sslMiddleware = wsc.getSSLSocketMiddleware();
            sslMiddleware.setSSLContext(sslContext);
        }

        if (hostnameVerifier != null) {
            AsyncSSLSocketMiddleware sslMiddleware = wsc.getSSLSocketMiddleware();
            sslMiddleware.setHostnameVerifier(hostnameVerifier);
        }

        try {
            // Any previous socket is closed first; a failure here is only printed and the new
            // connection still proceeds.
            if (webSocket != null) {
                webSocket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Timber.tag("WSSignallingManager").i("WSS WebSocket Going to connect to:" + url + " state: " + state);

        // the upgrade request is issued over http(s)
        AsyncHttpRequest bldr = new AsyncHttpRequest(Uri.parse(url.replace("ws://", "http://").replace("wss://","https://")),"GET",null);
        bldr.setTimeout(10 * 1000);
        try {
            // The result arrives asynchronously on the library's thread; if an AssertionError is
            // caught it is only logged and the state stays CONNECTING.
            wsc.websocket(bldr, (String) null, (error, ws) -> onConnectResult(this, error, ws));
        } catch (AssertionError error) {
            Timber.tag("WSSignallingManager").e(error);
        }
    }

    @Override
    public void disconnect(boolean waitForCompletion) {
        Timber.tag("WSSignallingManager").w("Disconnect WebSocket. State: %s", state);
        // REGISTERED is lowered to CONNECTED so the close branch below covers it; NEW, CONNECTING,
        // REGISTERING and CLOSED skip closing.
        if (state == WebSocketConnectionState.REGISTERED) {
            state = WebSocketConnectionState.CONNECTED;
        }
        if (webSocket != null && (state == WebSocketConnectionState.CONNECTED || state == WebSocketConnectionState.ERROR)) {
            webSocket.close();
            state = WebSocketConnectionState.CLOSED;
            // Each wait lasts up to 1000 ms and the loop breaks after the first wait that is not
            // interrupted, so a missing close callback delays the caller by about a second.
            if (waitForCompletion) {
                synchronized (closeEventLock) {
                    // wait once for the close callback, retrying only when interrupted
                    while (!closeEvent) {
                        try {
                            closeEventLock.wait(1000);
                        } catch (InterruptedException e) {
                            Timber.tag("WSSignallingManager").e(e, "Wait error: ");
                            continue;
                        }
                        break;
                    }
                }
            }
            // Cleared so that later send() and register() calls skip the write.
            webSocket = null;
        }
        Timber.tag("WSSignallingManager").w("Disconnecting WebSocket done.");
    }

    @Override
    public void register(String number, String imei, String password) {
        // Registration starts only from CONNECTED; the credentials are kept for
        // handleRegisterStored.
        if (state != WebSocketConnectionState.CONNECTED) {
            Timber.tag("WSSignallingManager").w("WebSocket register() in state %s", state);
            return;
        }
        state = WebSocketConnectionState.REGISTERING;
        this.number = number;
        this.imei = imei;
        this.password = password;
        Timber.tag("WSSignallingManager").i("Registering WebSocket for number %s", number);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 0);
            jsonObject.put("uid", number);
            jsonObject.put("pass", getMD5Digest(nonce + number + password));
            jsonObject.put("nonce", nonce);
            jsonObject.put("imei", imei);
            // With no socket nothing is sent, yet the state stays REGISTERING and the message is
            // still logged.
            if (webSocket != null)
            {
                webSocket.send(jsonObject.toString(4));
            }

            Timber.tag("WSSignallingManager").i("C->WSS: %s", jsonObject.toString(4));
        } catch (Exception ex) {
            Timber.tag("WSSignallingManager").e(ex, "error sending login");
            reportError("WebSocket register JSON error", ex);
        }
    }

    @Override
    public void send(JSONObject message) {
        Timber.tag("WSSignallingManager").i("WSSignallingManager WS State during sending : " + state);
        try {
            // Only REGISTERED writes; CONNECTING and REGISTERING fall to the default and are
            // queued with the other states.
            switch (state) {
                case NEW:
                case CONNECTED:
                    Timber.tag("WSSignallingManager").w("WSSignallingManager WS putting to wsSendQueue : " + message);
                    addToFailedQueue(message);
                    break;
                case ERROR:
                case CLOSED:
                    Timber.tag("WSSignallingManager").e("WSSignallingManager WebSocket send() in error or closed state : " + message);
                    addToFailedQueue(message);
                    break;
                case REGISTERED:
                    try {
                        if (webSocket != null) {
                            // In REGISTERED with no socket the message is neither sent nor queued.
                            webSocket.send(message.toString());

                        }

                        Timber.tag("WSSignallingManager").i("WSSignallingManager C->WSS: " + message.toString(4));

                    } catch (Exception ex) {
                        reportError("WebSocket send JSON error", ex);
                    }
                    break;
                default:
                    addToFailedQueue(message);
                    Timber.tag("WSSignallingManager").w("WSSignallingManager WS putting to wsSendQueue : %s", message);
                    break;
            }
        } catch (Exception e) {
            // Anything thrown outside the REGISTERED write is logged only, and the message may be
            // lost.
            Timber.w(e);
        }
    }
}
