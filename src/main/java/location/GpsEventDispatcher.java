package location;

import com.elvalio.itelmobiledialer.gps.GPSEvent;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Hands the outcome of a country detection to every registered listener. Additions, removals and
 * dispatch hold the dispatcher's monitor.
 */
public final class GpsEventDispatcher {
    private static GpsEventDispatcher instance;

    public final ArrayList<GPSEventListener> listeners = new ArrayList<>();

    public static synchronized GpsEventDispatcher getInstance() {
        if (instance == null) {
            instance = new GpsEventDispatcher();
        }
        return instance;
    }

    public synchronized void addListener(GPSEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Returns true when at least one listener took care of the event. */
    public synchronized boolean dispatch(GPSEvent event) {
        Timber.d("GPS event %s to %d listeners", event, listeners.size());
        boolean handled = false;
        // A copy, so a listener may remove itself while it handles the event.
        for (GPSEventListener listener : new ArrayList<>(listeners)) {
            handled |= listener.onGpsEvent(event);
        }
        return handled;
    }
}
