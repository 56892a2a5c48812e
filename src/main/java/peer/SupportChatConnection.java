/*
 * Starts the support chat's web socket only when the shared ConnectionManager reports it
 * disconnected. It stops the connection by shutting the ping timer and then closing the socket.
 */
package peer;

import android.content.Context;

import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.state.ConnectionState;
import com.google.firebase.crashlytics.internal.common.ChatSdkConfig;

/** Opens and closes the support chat's connection to its server (ChatSdkConfig.serverUrl). */
public final class SupportChatConnection {

    private SupportChatConnection() {
    }

    public static void reconnect(Context context) {
        ConnectionManager manager = ConnectionManager.INSTANCE;
        // Locking the manager makes the check and the start one step, so two reconnect calls
        // cannot both see DISCONNECTED and open two sockets.
        synchronized (manager) {
            if (manager.getCurrentWebSocketConnectionState() == ConnectionState.DISCONNECTED) {
                manager.startWebSocketConnection(ChatSdkConfig.serverUrl, context);
                manager.setCurrentConnectionState(ConnectionState.CONNECTING);
            }
        }
    }

    public static void disconnect() {
        ConnectionManager.INSTANCE.shutDownPingTimer();
        ConnectionManager.INSTANCE.closeWebSocketConnection();
    }
}
