/*
 * Four connection phases as plain constants, carrying no fields or behavior.
 */
package com.elvalio.revechatsdk.state;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    DISCONNECTED
}
