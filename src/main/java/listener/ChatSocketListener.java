/*
 * Drives the shared ConnectionManager state from OkHttp's socket callbacks. Opening marks the
 * manager as connected, sends a login message and tells the UI. A peer's close is answered, and
 * both a finished close and a failure go through the same teardown.
 */
package listener;

import android.content.Context;

import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.message.factory.MessageFactory;
import com.elvalio.revechatsdk.message.processor.ResponseProcessor;
import com.elvalio.revechatsdk.state.ConnectionState;
import com.elvalio.revechatsdk.ui.UIManager;
import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import serialization.MessageSerializer;

/**
 * The support chat's socket: logs in as it opens, hands each frame to ResponseProcessor, and
 * tells the chat screen when the socket opens and closes.
 */
public class ChatSocketListener extends WebSocketListener {
    private final Context context;

    public ChatSocketListener(Context context) {
        this.context = context;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // The state change is made while holding the manager's lock.
        synchronized (ConnectionManager.INSTANCE) {
            ConnectionManager.INSTANCE.setCurrentConnectionState(ConnectionState.CONNECTED);
        }
        String login = MessageSerializer.toJson(MessageFactory.INSTANCE.createLoginMessage());
        webSocket.send(login);
        ChatSdkLog.info("send: " + login);
        UIManager.INSTANCE.socketOpen();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        ResponseProcessor.INSTANCE.processResponse(context, text);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the peer's close with the normal close code 1000, which completes the close
        // handshake so that onClosed follows.
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        closed(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        ChatSdkLog.error("socket failure: " + t);
        // A failure tears down exactly as a clean close does.
        closed(webSocket);
    }

    private void closed(WebSocket webSocket) {
        ConnectionManager manager = ConnectionManager.INSTANCE;
        // Callbacks from a socket that is no longer the manager's current connection are ignored,
        // so an old socket closing late cannot mark a newer connection disconnected or stop its
        // ping timer.
        if (manager.getWebSocketConnection() != webSocket) {
            return;
        }
        manager.setCurrentConnectionState(ConnectionState.DISCONNECTED);
        manager.shutDownPingTimer();
        UIManager.INSTANCE.socketClosed();
    }
}
