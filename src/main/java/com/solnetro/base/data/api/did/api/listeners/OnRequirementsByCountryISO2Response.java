package com.solnetro.base.data.api.did.api.listeners;

/** The answer of DIDApiV3.getRequirementsByCountryISO2: whether a DID of the country needs address verification, or the error text. */
public interface OnRequirementsByCountryISO2Response {
    void onRequirementsByCountryResponse(boolean isAddressVerificationNeeded);

    void onFailed(String error);
}
