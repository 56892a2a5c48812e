package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * The server's answer to a publish (WSSendPublishRequest) over the IM web socket: its call id and
 * status (200 accepted).
 */
public class WSPublishResponse {
    private String callId;
    private int status;

    public String getCallId() {
        return callId;
    }

    public int getStatus() {
        return status;
    }
}
