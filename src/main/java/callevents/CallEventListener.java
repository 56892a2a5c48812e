package callevents;

import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;

/**
 * A screen that follows the events of the running call (status text, duration, end), registered
 * with the call event bus while it is shown. The payload's type depends on the event type.
 */
public interface CallEventListener {
    void onCallEvent(CallEventType eventType, Object payload);
}
