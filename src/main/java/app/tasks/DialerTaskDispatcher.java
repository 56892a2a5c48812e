package app.tasks;

import listeners.SignallingEventListener;

/**
 * Where work for the running dialer service (service.dialerService.DialerServiceTasks) is handed
 * over: eventHandler is the service's signalling event handler (an
 * app.dialer.events.SignallingEventHandler) while the service runs, null otherwise; tasks found
 * no handler are skipped.
 */
public final class DialerTaskDispatcher {
    public static volatile SignallingEventListener eventHandler;

    private DialerTaskDispatcher() {
    }
}
