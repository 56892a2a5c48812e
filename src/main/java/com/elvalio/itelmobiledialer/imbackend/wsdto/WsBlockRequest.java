package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * Asks the server to block the numbers in its body for this account (the contact details screen
 * sends it when a contact is reported as spam).
 */
public class WsBlockRequest extends WSBaseRequest {
    private final String type = "BLOCK_MEMBERS";
    public WsBlockedMembersBody body;

    public String getType() {
        return type;
    }
}
