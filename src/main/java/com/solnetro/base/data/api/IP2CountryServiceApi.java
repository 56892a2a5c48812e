package com.solnetro.base.data.api;

import android.content.Context;

import com.google.gson.Gson;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.db.entities.CountryDetails;
import com.solnetro.base.data.db.entities.IP2CountryServiceResponseData;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.ApiClient;

import callback.ApiCallback;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Asks the server which country the device's address belongs to and which features are open
 * there. The answer is kept as it came ("ip2country_response") with the country's ISO code
 * ("ip2country_iso") for the screens that read them.
 */
public final class IP2CountryServiceApi {

    private static final String route = "api/ip2CountryService.jsp";

    private IP2CountryServiceApi() {
    }

    /** Without a connection nothing is requested; the values stored before stay. */
    public static void fetchData(Context context) {
        if (!Util.hasConnection(context)) {
            return;
        }
        ApiClient.getInstance().requestAsync(route, new HashMap<>(), null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    IP2CountryServiceResponseData data = new Gson().fromJson(response, IP2CountryServiceResponseData.class);
                    if (data == null) {
                        return;
                    }
                    PreferenceDataManager.quickPut("ip2country_response", response);
                    if (data.getCountryDetails() != null && !data.getCountryDetails().isEmpty()) {
                        CountryDetails details = data.getCountryDetails().get(0);
                        PreferenceDataManager.quickPut("ip2country_iso", details.getCountryISO());
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onFailed(String error) {
                Timber.e("ip2country fetch failed: %s", error);
            }
        });
    }
}
