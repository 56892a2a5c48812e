package events;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.solnetro.base.apputil.dialer.EventData;

/** The data of DialerEvent.SubscriberUpdatedEvent: a subscriber's presence or caller id changed. */
public final class SubscriberUpdatedData extends EventData {
    /** The subscriber's number (its user id). */
    public String number;
    /** The subscriber's presence now. */
    public PresenceState state;
}
