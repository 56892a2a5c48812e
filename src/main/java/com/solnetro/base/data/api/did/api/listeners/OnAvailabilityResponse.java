package com.solnetro.base.data.api.did.api.listeners;

import com.solnetro.base.data.api.did.api.models.CheckAvailabilityOfDid;

/** The answer of a DID availability check of DIDApiV3: the parsed result, or the error text. */
public interface OnAvailabilityResponse {
    void onAvailable(CheckAvailabilityOfDid availability);

    void onFailed(String error);
}
