/*
 * Handles a state-list response for one of two flows chosen by type. In the add flow, a non-empty
 * list is posted to AddDidViewModel, and otherwise cities are requested at once through
 * CityListCallback. In the roaming flow, loading is flagged and a city request is made for the
 * first state's code, or loadCities is called when there are no states. Failure posts an error in
 * the add flow and only clears the loading flag in the roaming flow.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add;

import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.api.did.api.listeners.OnStateListResponse;
import com.solnetro.base.data.api.did.api.models.State;
import com.elvalio.itelmobiledialer.base.BaseViewModel;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDIdViewModel;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidCityListCallback;

import java.util.List;

import timber.log.Timber;

public final class StateListCallback implements OnStateListResponse {
    // 0: viewModel is an AddDidViewModel, otherwise a RoamingDIdViewModel
    public final int type;
    /**
     * Cast to the concrete view model that type selects, so a mismatched pair fails with
     * ClassCastException on the first response.
     */
    public final BaseViewModel viewModel;
    /**
     * Passed unchanged as the country argument of every follow-up city request.
     */
    public final String countryName;

    public StateListCallback(BaseViewModel viewModel, String countryName, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.countryName = countryName;
    }

    @Override
    public void onStateListResponse(List stateList) {
        BaseViewModel baseViewModel;
        String str;
        switch (this.type) {
            case 0:
                Timber.d("onStateListResponse: " + (stateList != null ? stateList.size() : 0) + " states");
                // Only a non-empty list is posted. Null and empty lists both fall through to a
                // city request.
                if (stateList != null && !stateList.isEmpty()) {
                    baseViewModel = this.viewModel;
                    ((AddDidViewModel) baseViewModel).stateListResult.getValue().postValue(new DidStateList(stateList, null));
                    return;
                } else {
                    // No states: request the cities without a state code
                    baseViewModel = this.viewModel;
                    str = this.countryName;
                    // The cities reach AddDidViewModel through a new CityListCallback, so this
                    // path never posts to stateListResult.
                    DIDApiV3.Companion.getAccess()
                            .getDIDCityList(str, -1, new CityListCallback((AddDidViewModel) baseViewModel));
                    return;
                }
            default:
                ((RoamingDIdViewModel) this.viewModel).loadingState.getValue().postValue(Boolean.TRUE);
                Timber.d("stateListResponse:4 " + (stateList != null ? Integer.valueOf(stateList.size()) : null));
                if (stateList != null && !stateList.isEmpty()) {
                    // Only the first state is used. For example, a first state with code 12
                    // requests cities for countryName and 12, and RoamingDidCityListCallback
                    // receives the same pair.
                    State state = (State) stateList.get(0);
                    if (state != null) {
                        int stateCode = state.getStateCode();
                        StringBuilder sb = new StringBuilder("cityListResponse for ");
                        sb.append(this.countryName);
                        sb.append(' ');
                        sb.append(stateCode);
                        Timber.d(sb.toString());
                        baseViewModel = this.viewModel;
                        str = this.countryName;
                        DIDApiV3.Companion.getAccess()
                                .getDIDCityList(str, stateCode, new RoamingDidCityListCallback((RoamingDIdViewModel) baseViewModel, str, stateCode));
                        return;
                    }
                    // A null first element ends here without any city request, and loading stays
                    // flagged true.
                    return;
                }
                ((RoamingDIdViewModel) this.viewModel).loadCities(-1, -1, this.countryName);
                return;
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        switch (this.type) {
            case 0:
                Timber.e(errorMessage);
                ((AddDidViewModel) this.viewModel).stateListResult.getValue().postValue(new DidStateList(null, errorMessage));
                return;
            default:
                ((RoamingDIdViewModel) this.viewModel).loadingState.getValue().postValue(Boolean.FALSE);
                return;
        }
    }
}
