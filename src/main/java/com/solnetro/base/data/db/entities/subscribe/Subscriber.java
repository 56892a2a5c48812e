package com.solnetro.base.data.db.entities.subscribe;

import java.util.Date;

/**
 * An app user known to this device: a row of the subscribers table, keyed by the user's number
 * (the id the signalling and IM use), with the caller id it shows, its presence and when it was
 * last online.
 */
public class Subscriber {
    public String number;
    public String callerId;
    /** The presence code (PresenceState): 0 online, 1 offline, 2 busy, 3 unknown, 4 sleeping, 5 voicemail. */
    public int presencesState;
    /** Null while the user's last online time is not known. */
    public Date lastOnlineTime;
    public String subscriberImageHash;
}
