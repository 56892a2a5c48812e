/*
 * Ways instant-message history can be fetched: HTTP API or web socket.
 */
package com.elvalio.itelmobiledialer.types;

public enum IMHistoryFetcherType {
    HTTP_API, WEB_SOCKET
}
