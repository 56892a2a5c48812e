package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * Asks the server for the numbers this account has blocked; the dashboard sends it at start, so
 * blocks made on the user's other devices reach this one.
 */
public class FetchBlockedList extends WSBaseRequest {
    private final String type = "FETCH_BLOCKED_LIST";

    public String getType() {
        return type;
    }
}
