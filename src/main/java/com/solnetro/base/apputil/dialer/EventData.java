package com.solnetro.base.apputil.dialer;

/**
 * The payload of a dialer event; each kind of event that carries data has its own subclass.
 */
public abstract class EventData {
}
