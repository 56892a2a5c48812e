package com.solnetro.base.data.api.did.api.models;

import com.google.gson.annotations.SerializedName;

/** One country of the DID country list: its name and ISO 3166 alpha-2 code. */
public final class Country {

    @SerializedName("countryName")
    private String countryName;

    @SerializedName("countryISO2")
    private String countryISO2;

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getCountryISO2() {
        return this.countryISO2;
    }

    @Override
    public String toString() {
        return countryName;
    }
}
