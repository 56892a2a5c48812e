package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * The server's answer to the end-to-end login of this device on the IM web socket: status 200
 * when the device's keys are accepted, with the server's reason otherwise.
 */
public class WSE2ELoginResponse {
    private int status;
    private String reason;

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
