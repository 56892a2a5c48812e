package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.elvalio.itelmobiledialer.websocket.MessageTypes;

/**
 * Body of an inter-terminal update carrying the user's presence: the availability number of the
 * stored online status, and the presence note.
 */
public class WSInterTerminalStatusUpdateRequest extends WSBaseRequest {
    private int availability;
    private String presenceNote;

    public int getAvailability() {
        return availability;
    }

    /** Takes the stored online status ("available", "busy", ...) and keeps its number. */
    public void setAvailability(String onlineStatus) {
        this.availability = MessageTypes.getAvailabilityFromOnlineStatus(onlineStatus);
    }

    public String getPresenceNote() {
        return presenceNote;
    }

    public void setPresenceNote(String presenceNote) {
        this.presenceNote = presenceNote;
    }
}
