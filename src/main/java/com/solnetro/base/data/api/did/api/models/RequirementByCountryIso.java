package com.solnetro.base.data.api.did.api.models;

import com.google.gson.annotations.SerializedName;

/** What a DID of a country requires: whether the user's address must be verified. */
public final class RequirementByCountryIso {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("isAddressVerificationNeeded")
    private boolean isAddressVerificationNeeded;

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final boolean isAddressVerificationNeeded() {
        return this.isAddressVerificationNeeded;
    }
}
