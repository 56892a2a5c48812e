package com.solnetro.base.data.api.did.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The countries DIDs can be had in, as the DID API lists them. */
public final class CountryResponse {

    @SerializedName("statusCode")
    private int statusCode;

    /** Starts empty, so a reply without "countries" gives an empty list. */
    @SerializedName("countries")
    private ArrayList<Country> countries = new ArrayList<>();

    public final ArrayList<Country> getCountries() {
        return this.countries;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
