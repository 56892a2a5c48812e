package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * Tells the server the user's presence: whether the app is in use (1) or has closed (0), the
 * availability (MessageTypes.getAvailabilityFromOnlineStatus), how many seconds the presence holds
 * (0: until the next one) and the presence note.
 */
public class WSPresenceRequest extends WSBaseRequest {
    private final String type = "PRESENCE";
    private final int active;
    private final int availability;
    private final int expires;
    private final String note;

    public WSPresenceRequest(int active, int availability, int expires, String note) {
        this.active = active;
        this.availability = availability;
        this.expires = expires;
        this.note = note;
    }

    public int getActive() {
        return active;
    }

    public int getAvailability() {
        return availability;
    }

    public int getExpires() {
        return expires;
    }

    public String getNote() {
        return note;
    }
}
