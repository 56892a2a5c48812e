package util;

import com.elvalio.itelmobiledialer.signalling.configuration.DialerType;

import com.koushikdutta.async.http.ServerListConfig;

import java.util.ArrayList;

/**
 * Servers and server platform the app connects to, published by ServerListConfig.publish() at start-up.
 */
public final class ConnectionConfigs {
    public static ArrayList servers = new ArrayList();
    public static DialerType dialerType;

    private ConnectionConfigs() {
    }

    /**
     * Settings holding the values this class has now, so publishing them unchanged keeps them.
     */
    public static ServerListConfig create() {
        ServerListConfig config = new ServerListConfig();
        config.servers = servers;
        config.dialerType = dialerType;
        return config;
    }
}
