package com.solnetro.base.apputil.dialer;

/**
 * Receives dialer events. A listener adds itself to DialerEventHook in registerDialerListener.
 */
public interface DialerListener {
    void registerDialerListener();

    /** Returns true when the event was handled, which stops it from reaching later listeners. */
    boolean performOnEvent(DialerEvent dialerEvent, EventData eventData);
}
