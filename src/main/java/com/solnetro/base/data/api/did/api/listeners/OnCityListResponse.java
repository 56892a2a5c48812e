package com.solnetro.base.data.api.did.api.listeners;

import com.solnetro.base.data.api.did.api.models.City;

import java.util.List;

/** The answer of a DID city list request of DIDApiV3: the cities, or the error text. */
public interface OnCityListResponse {
    void onCityListResponse(List<City> cityList);

    void onFailed(String error);
}
