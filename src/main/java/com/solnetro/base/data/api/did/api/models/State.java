package com.solnetro.base.data.api.did.api.models;

import com.google.gson.annotations.SerializedName;

/** One state of the DID state list: its code, which the city list request takes, and its name. */
public final class State {

    @SerializedName("stateCode")
    private int stateCode;

    @SerializedName("stateName")
    private String stateName;

    public final int getStateCode() {
        return this.stateCode;
    }

    public final String getStateName() {
        return this.stateName;
    }

    @Override
    public String toString() {
        return stateName;
    }
}
