package peer;

import android.content.Context;

import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.state.ConnectionState;
import com.google.firebase.crashlytics.internal.common.d_2;

/** Opens and closes the support chat's connection to its server (d_2.serverUrl). */
public final class WebRTCPeerObserver {

    private WebRTCPeerObserver() {
    }

    public static void reconnect(Context context) {
        ConnectionManager manager = ConnectionManager.INSTANCE;
        synchronized (manager) {
            if (manager.getCurrentWebSocketConnectionState() == ConnectionState.DISCONNECTED) {
                manager.startWebSocketConnection(d_2.serverUrl, context);
                manager.setCurrentConnectionState(ConnectionState.CONNECTING);
            }
        }
    }

    public static void disconnect() {
        ConnectionManager.INSTANCE.shutDownPingTimer();
        ConnectionManager.INSTANCE.closeWebSocketConnection();
    }
}
