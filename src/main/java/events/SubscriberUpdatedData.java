package events;

import com.solnetro.base.apputil.dialer.EventData;

/** The data of DialerEvent.SubscriberUpdatedEvent: a subscriber's presence or caller id changed. */
public final class SubscriberUpdatedData extends EventData {
}
