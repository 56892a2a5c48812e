package com.elvalio.itelmobiledialer.websocket;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Base of the WebSocket signalling managers (OkHttp and AndroidAsync): keeps the state of the
 * connection to the signalling server, which its transports move through as they connect,
 * register, lose the connection or fail; the credentials they register with; the messages
 * waiting for registration; and the listeners they report to on the handler's thread.
 */
public abstract class WebSocketSignallingManager {

    /** Where the connection to the signalling server stands. */
    public enum WebSocketConnectionState {
        NEW,
        CONNECTING,
        CONNECTED,
        REGISTERING,
        REGISTERED,
        CLOSED,
        ERROR
    }

    /** Closed until a transport starts connecting. */
    protected volatile WebSocketConnectionState state = WebSocketConnectionState.CLOSED;

    /** The thread the listeners are called on. */
    protected final Handler handler;
    protected final List<WebSocketChannelEvents> events = new ArrayList<>();
    protected final String serverUrl;
    protected final String apkHexCode;

    /** Messages sent before registration succeeded; sent once the server accepts the login. */
    protected final List<JSONObject> wsSendQueue = new ArrayList<>();

    protected final Object closeEventLock = new Object();
    protected boolean closeEvent;

    protected TrustManager[] trustManagers;
    protected HostnameVerifier hostnameVerifier;

    /** The credentials of the last registration, used again when the server asks with a nonce. */
    protected String number;
    protected String imei;
    protected String password;
    protected String nonce = "";

    public WebSocketSignallingManager(Handler handler, WebSocketChannelEvents events, String serverUrl, String apkHexCode) {
        this.handler = handler;
        if (events != null) {
            this.events.add(events);
        }
        this.serverUrl = serverUrl;
        this.apkHexCode = apkHexCode;
    }

    public WebSocketConnectionState getState() {
        return state;
    }

    public void setTrustManagers(TrustManager[] trustManagers) {
        this.trustManagers = trustManagers;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    /** The credentials the transport registers with once the socket is open. */
    public void setCredentials(String number, String imei, String password) {
        this.number = number;
        this.imei = imei;
        this.password = password;
    }

    public abstract void connect(String url) throws Exception;

    public abstract void disconnect(boolean waitForComplete);

    public abstract void register(String number, String imei, String password);

    public abstract void send(JSONObject message);

    /** Keeps a message that could not be sent now, to go out after the next registration. */
    protected void addToFailedQueue(JSONObject message) {
        synchronized (wsSendQueue) {
            wsSendQueue.add(message);
        }
    }

    /** The MD5 digest of text (UTF-8) as 32 lowercase hex digits, as the login's pass field. */
    protected static String getMD5Digest(String text) {
        return com.solnetro.base.apputil.Util.md5Hex(text);
    }

    /** Logs an error of the channel and reports it to the listeners on the handler's thread. */
    protected void reportError(String description, Exception e) {
        Timber.tag("WSSignallingManager").e(e, description);
        handler.post(() -> reportError(this, description, e));
    }

    /** Puts the manager in the error state and tells its listeners, once per error. */
    public static void reportError(WebSocketSignallingManager manager, String description, Exception e) {
        if (manager.state != WebSocketConnectionState.ERROR) {
            manager.state = WebSocketConnectionState.ERROR;
            synchronized (manager.events) {
                for (WebSocketChannelEvents event : manager.events) {
                    event.onWebSocketError(description);
                }
            }
        }
    }
}
