package com.solnetro.base.data.api.topup;

/**
 * The state of one top-up: its id, the server's status id and the status text to show. The
 * answer to a top-up request and each entry of a status check have this form.
 */
public class DialerTopupResponse {
    private String topUpID;
    private String statusID;
    private String statusMessage;

    public String getTopUpID() {
        return topUpID;
    }

    public String getStatusID() {
        return statusID;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
