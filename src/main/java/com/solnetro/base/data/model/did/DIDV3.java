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
}
