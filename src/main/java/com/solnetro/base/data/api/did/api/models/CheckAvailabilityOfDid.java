/*
 * Holds the Gson-mapped result of a DID availability check: each field is filled from the JSON key
 * in its SerializedName, and the getters and setters read and write the fields without checks.
 * Keys absent from the JSON keep the field initializers, because Gson builds the object through
 * the implicit no-arg constructor.
 */
package com.solnetro.base.data.api.did.api.models;

import com.google.gson.annotations.SerializedName;

public final class CheckAvailabilityOfDid {

    @SerializedName("statusCode")
    private int statusCode;

    /**
     * Exposed through isAvailable() and setAvailable() rather than get/set names.
     */
    @SerializedName("isAvailable")
    private boolean isAvailable;

/**
 * The JSON key "needsRegistration" maps to a differently named boxed field, so the value can be
 * set to null through the setter.
 */
@SerializedName("needsRegistration")
    private Boolean needRegistration=false;

    @SerializedName("features")
    private String features="";


    @SerializedName("didServiceType")
    private String didServiceType="";
    @SerializedName("restrictionMessage")
    private String restrictionMessage="";
    /**
     * The DID list arrives as a single string here, not as an array like the dids field of
     * DIDListResponse.
     */
    @SerializedName("availableDIDs")
    private String availableDids="";

    public final String getAvailableDids() {
        return this.availableDids;
    }

    public final String getDidServiceType() {
        return this.didServiceType;
    }

    public final String getFeatures() {
        return this.features;
    }

    public final Boolean getNeedRegistration() {
        return this.needRegistration;
    }

    public final String getRestrictionMessage() {
        return this.restrictionMessage;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final boolean isAvailable() {
        return this.isAvailable;
    }

    public final void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public final void setAvailableDids(String availableDids) {
        this.availableDids = availableDids;
    }

    public final void setDidServiceType(String didServiceType) {
        this.didServiceType = didServiceType;
    }

    public final void setFeatures(String features) {
        this.features = features;
    }

    public final void setNeedRegistration(Boolean needRegistration) {
        this.needRegistration = needRegistration;
    }

    public final void setRestrictionMessage(String restrictionMessage) {
        this.restrictionMessage = restrictionMessage;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
