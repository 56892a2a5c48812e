package com.elvalio.itelmobiledialer.ui.feature.did.add;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The state of the add-DID screen: whether the server allows a social-media DID for this account
 * (socialDidFlagStatus, the answer of the flag request) and whether the social DID option is on.
 */
public class AddDidViewModel extends BaseViewModel {
    public final Lazy<MutableLiveData<Boolean>> socialDidFlagStatus = LazyKt.lazy(() -> new MutableLiveData<>(false));
    public final MutableLiveData<Boolean> socialDidEnabled = new MutableLiveData<>(false);
    /** The answer of the DID list request (ViewModelCallback kind 0); null until one came. */
    public final Lazy<MutableLiveData<DidListResult>> didListResponse = LazyKt.lazy(() -> new MutableLiveData<>(null));
    /** The answer of the DID country list request (CountryListCallback); null until one came. */
    public final Lazy<MutableLiveData<DidCountryList>> countryListResult = LazyKt.lazy(() -> new MutableLiveData<>(null));
    /** The answer of the state list request (StateListCallback kind 0). */
    public final Lazy<MutableLiveData<DidStateList>> stateListResult = LazyKt.lazy(() -> new MutableLiveData<>(null));
    /** The answer of the city list request (CityListCallback). */
    public final Lazy<MutableLiveData<DidCityList>> cityListResult = LazyKt.lazy(() -> new MutableLiveData<>(null));
    /** The answer of the availability check (DidAvailabilityCallback). */
    public final Lazy<MutableLiveData<DidAvailabilityState>> availabilityResult = LazyKt.lazy(() -> new MutableLiveData<>(null));
}
