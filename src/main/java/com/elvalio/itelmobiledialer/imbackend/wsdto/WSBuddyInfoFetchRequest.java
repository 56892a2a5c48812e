package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * Asks the IM server for a buddy's info (online state and caller id) by the buddy's number; the
 * answer comes back as buddy info bodies.
 */
public class WSBuddyInfoFetchRequest extends WSBaseRequest {
    private String buddyNumber;

    public String getBuddyNumber() {
        return buddyNumber;
    }

    public void setBuddyNumber(String buddyNumber) {
        this.buddyNumber = buddyNumber;
    }
}
