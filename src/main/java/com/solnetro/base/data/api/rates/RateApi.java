package com.solnetro.base.data.api.rates;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.api.fileApi.DataCallback;
import com.koushikdutta.ion.Response;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.HashMap;
import java.util.Locale;

import callback.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The call rates of the billing API: per country, a JSON array of entries with a name (its
 * category: SMS, Mobile, Landline or Fixed) and a rate.
 */
public final class RateApi {

    private RateApi() {
    }

    /** Asks for the rates of the country; the callback gets the answer's body or the failure. */
    public static void getAllRates(String countryName, ApiCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("country", countryName == null ? "" : countryName);
        ApiClient.fetchData("/api/getRates.jsp", params, new DataCallback() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Reads a rates answer (the body as text) for the country: the lowest rate of each category,
     * with the user's currency, goes to the listener; a failed or unreadable answer is reported as
     * no success. A category without an entry reads "-".
     */
    public static void fetchRates(Response<String> response, RateDataFetchResponseListener listener, String countryName) {
        if (response == null || response.getException() != null || response.getResult() == null) {
            Timber.w(response == null ? null : response.getException(), "rates of %s not fetched", countryName);
            listener.rateDataReceived(false, countryName, "", "", "");
            return;
        }
        double sms = Double.NaN;
        double mobile = Double.NaN;
        double landline = Double.NaN;
        try {
            JSONArray entries = new JSONArray(response.getResult());
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                String name = entry.getString("name").toLowerCase(Locale.US);
                double rate = entry.getDouble("rate");
                if (name.contains("sms")) {
                    sms = lower(sms, rate);
                } else if (name.contains("mobile")) {
                    mobile = lower(mobile, rate);
                } else if (name.contains("landline") || name.contains("fixed")) {
                    landline = lower(landline, rate);
                }
            }
        } catch (JSONException e) {
            Timber.w(e, "rates of %s unreadable", countryName);
            listener.rateDataReceived(false, countryName, "", "", "");
            return;
        }
        listener.rateDataReceived(true, countryName, perMinute(landline), perMinute(mobile), perMinute(sms));
    }

    private static double lower(double current, double rate) {
        return Double.isNaN(current) ? rate : Math.min(current, rate);
    }

    private static String perMinute(double rate) {
        if (Double.isNaN(rate)) {
            return "-";
        }
        return String.format(Locale.getDefault(), Supplier.getString(R.string.unit_per_min),
                rate + " " + PreferenceDataManager.getCurrency());
    }
}
