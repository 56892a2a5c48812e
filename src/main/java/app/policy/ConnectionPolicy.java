package app.policy;

import app.settings.FeatureFlags;

import com.elvalio.itelmobiledialer.gps.GPSEvent;

import location.GPSEventListener;
import location.GpsEventDispatcher;

/**
 * Whether the GPS location restriction holds the user back. With the restriction on, paid
 * features (chats, balance transfer, IM replies) are open only once the country detection has
 * reported the allowed country; without it nothing is restricted.
 */
public final class ConnectionPolicy {
    /** The last outcome of the country detection; null until one has been reported. */
    private static volatile GPSEvent lastEvent;

    static {
        GpsEventDispatcher.getInstance().addListener(new GPSEventListener() {
            @Override
            public boolean onGpsEvent(GPSEvent event) {
                lastEvent = event;
                return false;
            }
        });
    }

    private ConnectionPolicy() {
    }

    /** The last outcome of the country detection, for the alert that explains a restriction. */
    public static GPSEvent getLastEvent() {
        return lastEvent;
    }

    public static boolean isRestricted() {
        return FeatureFlags.gpsLocationRestriction && lastEvent != GPSEvent.COUNTRY_DETECT_SUCCESS;
    }

    /** Whether the dialer may connect (register, resume, open the IM web socket): not held back by the restriction. */
    public static boolean isAllowed() {
        return !isRestricted();
    }

    /** Whether replies to messages may be offered: the allowed country has been detected. */
    public static boolean shouldShowImReply() {
        return lastEvent == GPSEvent.COUNTRY_DETECT_SUCCESS;
    }
}
