package com.koushikdutta.async.http;

import com.elvalio.itelmobiledialer.signalling.configuration.DialerType;

import java.util.ArrayList;

import util.ConnectionConfigs;

/**
 * Server-list settings: b is the list of servers to use and c the server platform. a() publishes
 * them to ConnectionConfigs.
 */
public final class d_2 {
    public ArrayList b;
    public DialerType c;

    /**
     * The list is handed over by reference, so later additions to it reach ConnectionConfigs.
     */
    public final void a() {
        ConnectionConfigs.servers = b;
        ConnectionConfigs.dialerType = c;
    }
}
