package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

/**
 * A location shared in a chat as it stands now (the concurrent-location part of an inter-user
 * message): where, and whether it is a live location that is still being shared.
 */
public class ConcurrentMessageBody {
    private double latitude;
    private double longitude;
    private boolean liveLocation;
    private boolean liveLocationRunning;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isLiveLocation() {
        return liveLocation;
    }

    public void setLiveLocation(boolean liveLocation) {
        this.liveLocation = liveLocation;
    }

    public boolean isLiveLocationRunning() {
        return liveLocationRunning;
    }

    public void setLiveLocationRunning(boolean liveLocationRunning) {
        this.liveLocationRunning = liveLocationRunning;
    }
}
