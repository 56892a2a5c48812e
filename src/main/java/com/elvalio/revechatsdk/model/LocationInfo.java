/*
 * Single-constant enum holding one GeoLocation field as process-wide location data.
 */
package com.elvalio.revechatsdk.model;

import geo.GeoLocation;

public enum LocationInfo {

    INSTANCE;

    private GeoLocation location;

    public final void setLocation(final GeoLocation location) {
    }
}
