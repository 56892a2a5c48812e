package com.elvalio.itelmobiledialer.websocket;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

/**
 * Values used in the app's signalling messages.
 */
public final class MessageTypes {
    private MessageTypes() {
    }

    /**
     * The availability number sent in presence messages for a stored online status such as
     * "available" or "busy". A status no presence state has is published as available, the app's
     * default status.
     */
    public static int getAvailabilityFromOnlineStatus(String onlineStatus) {
        for (PresenceState state : PresenceState.values()) {
            if (state.getText().equalsIgnoreCase(onlineStatus)) {
                return state.getValue();
            }
        }
        return PresenceState.Online.getValue();
    }
}
