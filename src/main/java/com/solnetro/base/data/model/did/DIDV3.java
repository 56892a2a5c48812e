package com.solnetro.base.data.model.did;

import com.google.gson.annotations.SerializedName;

/**
 * One DID (virtual number) of the user, as the DID API lists it (DIDListResponse.dids).
 */
public final class DIDV3 implements java.io.Serializable {

    /** Seconds until the number expires; 0 or less when it has no pending expiry. */
    @SerializedName("expireAfterInSec")
    private long expireAfterInSec;

    public final long getExpireAfterInSec() {
        return this.expireAfterInSec;
    }

    /** The DID's id at the DID API, which its requests send as didId. */
    @SerializedName("didId")
    private int didId;

    /** "Active", "Pending", "Waiting for Approval", "Rejected" or "Expired"; empty when none applies. */
    @SerializedName("verificationStatus")
    private String verificationStatus;

    /** The virtual number itself. */
    @SerializedName("didNumber")
    private String didNumber;

    public final String getDidNumber() {
        return this.didNumber;
    }

    public final int getDidId() {
        return this.didId;
    }

    public final String getVerificationStatus() {
        return this.verificationStatus;
    }

    public final void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    /** 1 for a number bought for social media use (shown with its icon). */
    @SerializedName("socialMediaFlag")
    private int socialMediaFlag;

    /** The country of the number; empty when the API gives none. */
    @SerializedName("countryName")
    private String countryName;

    /** Why the verification was rejected; empty unless the status is "Rejected". */
    @SerializedName("rejectReason")
    private String rejectReason;

    /** The services of the number, e.g. "voice,sms". */
    @SerializedName("didServiceType")
    private String didServiceType;

    /** The monthly cost, in the user's currency. */
    @SerializedName("rate")
    private double rate;

    /** The expiry date as the API writes it; empty when the number does not expire. */
    @SerializedName("expireDate")
    private String expireDate;

    /** The expiry time, epoch milliseconds. */
    @SerializedName("expireTimestamp")
    private long expireTimestamp;

    /** When the number was ordered, epoch milliseconds. */
    @SerializedName("orderDateTimestamp")
    private long orderDateTimestamp;

    public final int getSocialMediaFlag() {
        return this.socialMediaFlag;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getRejectReason() {
        return this.rejectReason;
    }

    public final String getDidServiceType() {
        return this.didServiceType;
    }

    public final double getRate() {
        return this.rate;
    }

    public final String getExpireDate() {
        return this.expireDate;
    }

    public final long getExpireTimestamp() {
        return this.expireTimestamp;
    }

    public final long getOrderDateTimestamp() {
        return this.orderDateTimestamp;
    }
}
