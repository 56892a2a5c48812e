/*
 * Receives the outcome of a country-list request and posts it to an AddDidViewModel's
 * countryListResult as a DidCountryList. Success gives the list with a null error, and failure
 * gives a null list with the raw error message.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add;

import com.solnetro.base.data.api.did.api.listeners.OnCountryListResponse;

import java.util.List;

import timber.log.Timber;

public final class CountryListCallback implements OnCountryListResponse {
    public final AddDidViewModel viewModel;

    public CountryListCallback(AddDidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCountryListResponse(List countryList) {
        Timber.d("onCountryListResponse " + (countryList != null ? countryList.size() : 0) + " countries");
        viewModel.countryListResult.getValue().postValue(new DidCountryList(countryList, null));
    }

    @Override
    public void onFailed(String errorMessage) {
        // The failure is logged before posting, so the raw message appears in the log even though
        // observers only see it inside DidCountryList.
        Timber.e(errorMessage);
        viewModel.countryListResult.getValue().postValue(new DidCountryList(null, errorMessage));
    }
}
