package com.solnetro.base.apputil.bridges.register;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the dialer's registration state on to the screens that observe it. BalanceDisplay
 * dispatches each state it is given (from the signalling); a listener is called on the
 * dispatching thread.
 */
public final class RegisterEventHook {

    /** An observer of the registration state. */
    public interface Listener {
        void onRegistrationChanged(boolean registered);
    }

    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private RegisterEventHook() {
    }

    /** Adds the listener, once. */
    public static void observe(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener the current registration state. */
    public static void dispatch(boolean registered) {
        for (Listener listener : listeners) {
            listener.onRegistrationChanged(registered);
        }
    }
}
