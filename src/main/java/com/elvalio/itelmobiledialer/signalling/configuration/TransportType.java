package com.elvalio.itelmobiledialer.signalling.configuration;

/**
 * Transport that carries the signalling: plain SIP packets or a web socket.
 */
public enum TransportType {
    SIP, WEB_SOCKET
}
