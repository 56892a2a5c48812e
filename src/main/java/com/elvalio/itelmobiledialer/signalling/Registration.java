package com.elvalio.itelmobiledialer.signalling;

/** The registration with the signalling server. */
public final class Registration {
    /** The expiry asked for in a REGISTER, in seconds. */
    public static final int DEFAULT_EXPIRES = 60;

    /** The Expires of the next REGISTER; 0 removes the registration (pausing it). */
    public static volatile int expires = DEFAULT_EXPIRES;

    private Registration() {
    }
}
