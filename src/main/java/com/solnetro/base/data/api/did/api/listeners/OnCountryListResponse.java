package com.solnetro.base.data.api.did.api.listeners;

import com.solnetro.base.data.api.did.api.models.Country;

import java.util.List;

/** The answer of a DID country list request of DIDApiV3: the countries, or the error text. */
public interface OnCountryListResponse {
    void onCountryListResponse(List<Country> countryList);

    void onFailed(String error);
}
