package com.elvalio.itelmobiledialer.gps;

/**
 * Outcome of one country detection by location, as handed to the GPSEventListener of each screen
 * that waits for it.
 */
public enum GPSEvent {
    COUNTRY_DETECT_SUCCESS,
    NOT_ALLOWED_COUNTRY_DETECTED,
    INVALID_LATITUDE_LONGITUDE,
    GOOGLE_LOCATION_API_NOT_AVAILABLE,
    LOCATION_SERVICE_NOT_AVAILABLE,
    FAILED_TO_GET_COUNTRY_INFO
}
