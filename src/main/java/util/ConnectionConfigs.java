package util;

import com.elvalio.itelmobiledialer.signalling.configuration.DialerType;

import com.koushikdutta.async.http.d_2;

import java.util.ArrayList;

/**
 * Servers and server platform the app connects to, published by d_2.a() at start-up.
 */
public final class ConnectionConfigs {
    public static ArrayList servers = new ArrayList();
    public static DialerType dialerType;

    private ConnectionConfigs() {
    }

    /**
     * Settings holding the values this class has now, so publishing them unchanged keeps them.
     */
    public static d_2 create() {
        d_2 config = new d_2();
        config.b = servers;
        config.c = dialerType;
        return config;
    }
}
