package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;
import com.elvalio.itelmobiledialer.ui.feature.did.add.DidCityList;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ViewModelCallback;
import com.solnetro.base.data.api.did.api.DIDApiV3;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The state of the roaming DID screen. The answers of the DID requests go to ViewModelCallback
 * (kind 1), which publishes the first subscribed roaming DID still valid for more than an hour in
 * roamingDidResponse, or else asks for a new one with requestRoamingDid.
 */
public class RoamingDIdViewModel extends BaseViewModel {

    /** The roaming DID found (or the failure); null until an answer came. */
    public final Lazy<MutableLiveData<RoamingDidResult>> roamingDidResponse = LazyKt.lazy(() -> new MutableLiveData<>(null));

    /** True while the cities of a roaming DID country are being looked up (StateListCallback kind 1). */
    public final Lazy<MutableLiveData<Boolean>> loadingState = LazyKt.lazy(() -> new MutableLiveData<>(false));

    /** The cities of the roaming DID country (RoamingDidCityListCallback); null until they came. */
    public final Lazy<MutableLiveData<DidCityList>> cityListResult = LazyKt.lazy(() -> new MutableLiveData<>(null));

    /** What a roaming DID subscription asks the server for. */
    public static final class RoamingDidRequest {
        /** The DID's country; empty leaves the choice to the server. */
        public final String countryName;
        /** The DID to take; 0 lets the server pick one. */
        public final int didId;
        public final int didOwner;
        /** For how many months the DID is taken. */
        public final int didForMonth;

        public RoamingDidRequest(String countryName, int didId, int didOwner, int didForMonth) {
            this.countryName = countryName;
            this.didId = didId;
            this.didOwner = didOwner;
            this.didForMonth = didForMonth;
        }
    }

    /** A roaming DID of the server's choosing, for one month. */
    public static RoamingDidRequest defaultRoamingDidRequest() {
        return new RoamingDidRequest("", 0, 0, 1);
    }

    /** Subscribes a roaming DID; the server's answer (the DIDs) goes to ViewModelCallback kind 1. */
    public void requestRoamingDid(RoamingDidRequest request) {
        DIDApiV3.Companion.getAccess().subscribeDID(request.countryName, request.didId, request.didOwner,
                request.didForMonth, DIDApiV3.DID_TYPE.ROAMING_DID, new ViewModelCallback(this, 1));
    }

    /**
     * Asks for the cities of a roaming DID country, of one state (stateCode -1: the whole country);
     * cityCode -1 while no city is picked. The answer goes to RoamingDidCityListCallback.
     */
    public void loadCities(int stateCode, int cityCode, String countryName) {
        DIDApiV3.Companion.getAccess().getDIDCityList(countryName, stateCode,
                new RoamingDidCityListCallback(this, countryName, stateCode));
    }
}
