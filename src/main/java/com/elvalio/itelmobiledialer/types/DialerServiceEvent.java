package com.elvalio.itelmobiledialer.types;

/**
 * The kinds of event that the dialer service tells its screens of through UiEventBroadcaster.
 * No code in the app names a kind yet, so there are none; a sender adds the kind it sends.
 */
public enum DialerServiceEvent {
}
