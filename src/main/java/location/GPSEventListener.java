package location;

import com.elvalio.itelmobiledialer.gps.GPSEvent;

/**
 * A screen that waits for the country detection. It is told each outcome through
 * GpsEventDispatcher; returning true tells the dispatcher that the event has been taken care of.
 */
public interface GPSEventListener {
    boolean onGpsEvent(GPSEvent event);
}
