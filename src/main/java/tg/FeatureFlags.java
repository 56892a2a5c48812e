package tg;

import com.solnetro.base.data.api.rates.RateApi;

import java.util.Map;

import callback.ApiCallback;

/**
 * The billing API's rate requests as the rate details screen (RateDetailsActivity) makes them: the
 * request's parameters as a map.
 */
public final class FeatureFlags {

    private static final FeatureFlags INSTANCE = new FeatureFlags();

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    /** Asks for the rates of the map's "country" (RateApi.getAllRates); the callback gets the answer. */
    public void fetchRates(Map<String, String> params, ApiCallback callback) {
        RateApi.getAllRates(params.get("country"), callback);
    }
}
