package com.solnetro.base.data.api.did.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The cities that DIDs can be had in, as the DID API lists them. */
public final class CityResponse {

    @SerializedName("statusCode")
    private int statusCode;

    /** Starts empty, so a reply without "cities" gives an empty list. */
    @SerializedName("cities")
    private ArrayList<City> cities = new ArrayList<>();

    public final ArrayList<City> getCities() {
        return this.cities;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
