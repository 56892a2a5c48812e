package com.solnetro.base.data.api.did.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The states of a country that DIDs can be had in, as the DID API lists them. */
public final class StateResponse {

    @SerializedName("statusCode")
    private int statusCode;

    /** Starts empty, so a reply without "states" gives an empty list. */
    @SerializedName("states")
    private ArrayList<State> states = new ArrayList<>();

    public final ArrayList<State> getStates() {
        return this.states;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
