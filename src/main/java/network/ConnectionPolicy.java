package network;

import app.settings.AccountDefaults;

import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;

/** How the dialer connects to its servers. */
public final class ConnectionPolicy {
    private ConnectionPolicy() {
    }

    /** Whether the dialer signals over the IM web socket (rather than SIP over UDP). */
    public static boolean isWebSocketMode() {
        return AccountDefaults.getTransportType() == TransportType.WEB_SOCKET;
    }
}
