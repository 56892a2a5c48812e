package com.solnetro.base.apputil.dialer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide dialer event bus: listeners are offered each event in the order they were added,
 * on the thread that dispatches it, until one of them handles it.
 */
public final class DialerEventHook {
    private static final DialerEventHook INSTANCE = new DialerEventHook();

    private final List<DialerListener> listeners = new CopyOnWriteArrayList<>();

    private DialerEventHook() {
    }

    public static DialerEventHook getInstance() {
        return INSTANCE;
    }

    /** A listener already added is not added twice. */
    public void addListener(DialerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DialerListener listener) {
        listeners.remove(listener);
    }

    /** Returns whether a listener handled the event. */
    public boolean dispatchEvent(DialerEvent dialerEvent, EventData eventData) {
        for (DialerListener listener : listeners) {
            if (listener.performOnEvent(dialerEvent, eventData)) {
                return true;
            }
        }
        return false;
    }
}
