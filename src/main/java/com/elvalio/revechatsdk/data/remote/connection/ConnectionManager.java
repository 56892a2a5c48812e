/*
 * Holds one process-wide WebSocket connection and its keep-alive. startWebSocketConnection opens
 * an OkHttp socket with a ChatSocketListener only while the stored state is DISCONNECTED, and
 * nothing here changes that state, so callers must report it through setCurrentConnectionState.
 * createPingTimer runs sendPing at a fixed rate on one background thread. sendPing closes the
 * socket once lastPingAckTime, which callers update on each acknowledgement, falls more than three
 * periods behind.
 */
package com.elvalio.revechatsdk.data.remote.connection;

import android.content.Context;

import listener.ChatSocketListener;

import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;
import com.elvalio.revechatsdk.message.factory.MessageFactory;
import com.elvalio.revechatsdk.state.ConnectionState;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import packet.Message;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import serialization.MessageSerializer;

public enum ConnectionManager {
    INSTANCE;

    private final String TAG = "ConnectionManager";


    private ConnectionState connectionState = ConnectionState.DISCONNECTED;
    private WebSocket webSocket;
    private ScheduledExecutorService pingService;
    /**
     * Epoch milliseconds of the last ping acknowledgement; 0 means none has arrived yet, and
     * sendPing then skips the timeout check.
     */
    private long lastPingAckTime = 0;

    public void setLastPingAckTime(long lastPingAckTime) {
        this.lastPingAckTime = lastPingAckTime;
    }

    /**
     * Treats timeInterval as seconds. With 10 the limit is 30,000 ms, so an acknowledgement at
     * 1,000,000 and a tick at 1,031,000 (a gap of 31,000) closes the socket.
     */
    public static void sendPing(ConnectionManager connectionManager, long timeInterval) {
        long currentTime = System.currentTimeMillis();
        Message pingMessage = MessageFactory.INSTANCE.createPingMessage();
        // Any failure here is swallowed so the timeout check below still runs on every tick,
        // including a null socket before any connection was opened.
        try {
            String pingJson = MessageSerializer.toJson(pingMessage);
            ConnectionManager.INSTANCE.getWebSocketConnection().send(pingJson);
            if (pingMessage.type != 100) {
                ChatSdkLog.info("send: " + pingJson);
            }
        } catch (Exception exception) {
        }
        ChatSdkLog.debug("Ack not received:current time:" + currentTime);
        ChatSdkLog.debug("Ack not received:lastPingAckTime:" + connectionManager.lastPingAckTime);

        // close the socket when no ping ack arrived within three intervals
        if (connectionManager.lastPingAckTime > 0 && ((currentTime - connectionManager.lastPingAckTime) > (3 * timeInterval * 1000))) {
            connectionManager.closeWebSocketConnection();
        }
    }

    public void closeWebSocketConnection() {
        if (webSocket != null) {
            try {
                // 1000 is the WebSocket normal-closure status code.
                webSocket.close(1000, null);
            } catch (Exception exception) {
            }

        }
    }

    public void createPingTimer(long period, TimeUnit timeUnit) {
        // Replaces any earlier timer, so repeated calls never leave two ping loops running.
        shutDownPingTimer();

        pingService = Executors.newScheduledThreadPool(1);

        // The first ping goes out one period after scheduling. sendPing multiplies this period by
        // 1000, so its timeout only matches when timeUnit is SECONDS.
        pingService.scheduleAtFixedRate(() -> sendPing(this, period), period, period, timeUnit);
    }

    public void shutDownPingTimer() {
        // shutdown cancels the periodic ping; a tick that is already running still finishes.
        if (pingService != null) pingService.shutdown();
    }

    public void startWebSocketConnection(String value, Context context) {
        if (connectionState == ConnectionState.DISCONNECTED) {
            // Resets the acknowledgement time so a stale value from an earlier socket cannot close
            // the new one.
            lastPingAckTime = 0;

            Request mainRequest = new Request.Builder().url(value).build();
            ChatSocketListener mWebSocketListener = new ChatSocketListener(context);
            // A new OkHttpClient is built for every connection opened.
            OkHttpClient mOkhttpClient = new OkHttpClient();
            webSocket = mOkhttpClient.newWebSocket(mainRequest, mWebSocketListener);

        }
    }

    public ConnectionState getCurrentWebSocketConnectionState() {
        return connectionState;
    }

    public WebSocket getWebSocketConnection() {
        return webSocket;
    }

    public void setCurrentConnectionState(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }
}
