/*
 * Receives the outcome of a city-list request and posts it to an AddDidViewModel as a DidCityList.
 * Success gives the list with a null error, and failure gives a null list with the error message.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add;

import com.solnetro.base.data.api.did.api.listeners.OnCityListResponse;

import java.util.List;

import timber.log.Timber;

public final class CityListCallback implements OnCityListResponse {
    public final AddDidViewModel viewModel;

    public CityListCallback(AddDidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCityListResponse(List cityList) {
        // A null list logs a count of 0. Both null and empty lists are still posted as successes.
        Timber.d("onCityListResponse: " + (cityList != null ? cityList.size() : 0) + " cities");
        viewModel.cityListResult.getValue().postValue(new DidCityList(cityList, null));
    }

    @Override
    public void onFailed(String errorMessage) {
        viewModel.cityListResult.getValue().postValue(new DidCityList(null, errorMessage));
    }
}
