package com.elvalio.itelmobiledialer.signalling.data;

/**
 * A user's presence, with the number sent in presence packets and the label shown for it.
 */
public enum PresenceState {
    Offline(0, "offline"),
    Online(1, "available"),
    Busy(2, "busy"),
    Away(3, "away"),
    VoiceMail(4, "voicemail"),
    DoNotDisturb(5, "do not disturb"),
    Sleep(6, "sleep"),
    Invisible(7, "invisible");

    private final int value;
    private final String text;

    PresenceState(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    /**
     * The state sent as value; a value no state has counts as Offline.
     */
    public static PresenceState getState(int value) {
        for (PresenceState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return Offline;
    }

    /**
     * The state whose label is text (as the presence status is stored, e.g. "available"); any
     * other text counts as Offline.
     */
    public static PresenceState getState(String text) {
        for (PresenceState state : values()) {
            if (state.text.equalsIgnoreCase(text)) {
                return state;
            }
        }
        return Offline;
    }
}
