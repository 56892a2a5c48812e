package com.solnetro.base.data.model.did;

import com.google.gson.annotations.SerializedName;

/**
 * One DID (virtual number) of the user, as the DID API lists it (DIDListResponse.dids).
 */
public final class DIDV3 {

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

    public final int getDidId() {
        return this.didId;
    }

    public final String getVerificationStatus() {
        return this.verificationStatus;
    }

    public final void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }
}
