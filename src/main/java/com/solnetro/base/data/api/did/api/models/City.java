package com.solnetro.base.data.api.did.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * One city of the DID city list: its code and id, which the purchase list request takes, and its
 * name.
 */
public final class City {

    @SerializedName("cityCode")
    private int cityCode;

    @SerializedName("cityID")
    private long cityID;

    @SerializedName("cityName")
    private String cityName;

    public final int getCityCode() {
        return this.cityCode;
    }

    public final long getCityID() {
        return this.cityID;
    }

    public final String getCityName() {
        return this.cityName;
    }

    @Override
    public String toString() {
        return cityName;
    }
}
