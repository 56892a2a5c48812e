package dialerevents;

import com.elvalio.itelmobiledialer.types.DialerServiceEvent;

/**
 * A screen that wants the dialer service's events: it adds itself to
 * UiEventBroadcaster.listeners and is told of each event on its UI thread, with the SIP URI or
 * status the event is about.
 */
public interface DialerServiceListener {
    void onDialerServiceEvent(DialerServiceEvent event, String sipUri);
}
