package com.elvalio.itelmobiledialer.service;

/**
 * The dialer service as the call-state tasks reach it (app.dialer.events.CallStateTask broadcasts
 * a call's duration through it).
 */
public class DialerServiceHandler {
    public final DialerService dialerService;

    public DialerServiceHandler(DialerService dialerService) {
        this.dialerService = dialerService;
    }
}
