package com.koushikdutta.async.http;

import com.elvalio.itelmobiledialer.signalling.configuration.DialerType;

import java.util.ArrayList;

import util.ConnectionConfigs;

/**
 * Server-list settings: servers is the list of servers to use and dialerType the server platform.
 * publish() hands them to ConnectionConfigs.
 */
public final class ServerListConfig {
    public ArrayList servers;
    public DialerType dialerType;

    /**
     * The list is handed over by reference, so later additions to it reach ConnectionConfigs.
     */
    public final void publish() {
        ConnectionConfigs.servers = servers;
        ConnectionConfigs.dialerType = dialerType;
    }
}
