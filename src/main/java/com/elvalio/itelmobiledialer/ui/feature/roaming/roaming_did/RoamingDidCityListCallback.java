package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did;

import com.elvalio.itelmobiledialer.ui.feature.did.add.DidCityList;
import com.solnetro.base.data.api.did.api.listeners.OnCityListResponse;

import java.util.List;

import timber.log.Timber;

/**
 * The answer of the city list request of a roaming DID country (and state): the cities, or the
 * error, go to the view model's cityListResult, and the lookup is no longer loading.
 */
public final class RoamingDidCityListCallback implements OnCityListResponse {
    public final RoamingDIdViewModel viewModel;
    public final String countryName;
    public final int stateCode;

    public RoamingDidCityListCallback(RoamingDIdViewModel viewModel, String countryName, int stateCode) {
        this.viewModel = viewModel;
        this.countryName = countryName;
        this.stateCode = stateCode;
    }

    @Override
    public void onCityListResponse(List cityList) {
        Timber.d("cityListResponse for " + countryName + ' ' + stateCode + ": " + (cityList != null ? cityList.size() : 0));
        viewModel.loadingState.getValue().postValue(Boolean.FALSE);
        viewModel.cityListResult.getValue().postValue(new DidCityList(cityList, null));
    }

    @Override
    public void onFailed(String errorMessage) {
        viewModel.loadingState.getValue().postValue(Boolean.FALSE);
        viewModel.cityListResult.getValue().postValue(new DidCityList(null, errorMessage));
    }
}
