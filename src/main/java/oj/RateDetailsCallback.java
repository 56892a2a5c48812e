package oj;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui2.rates.RateDetailsActivity;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiCallback;
import timber.log.Timber;

/**
 * The answer of a rates request. Kind 6 is the rate details screen's: each entry of the answer (a
 * JSON array of a name, its category, and a rate) becomes a row "name: rate currency/min" in the
 * screen's entries and list; a failed or unreadable answer leaves the list empty and says so.
 */
public final class RateDetailsCallback implements ApiCallback {

    public final Object host;
    public final int kind;

    public RateDetailsCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) {
        if (kind != 6) {
            return;
        }
        RateDetailsActivity activity = (RateDetailsActivity) host;
        try {
            JSONArray array = new JSONArray(response);
            String currency = PreferenceDataManager.getCurrency();
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                String rate = String.format(Locale.getDefault(), Supplier.getString(R.string.unit_per_min),
                        entry.getDouble("rate") + " " + currency);
                rows.add(entry.getString("name") + ": " + rate);
            }
            // The entries are the list's data, so they change on the main thread only.
            activity.runOnUiThread(() -> {
                activity.entries.clear();
                activity.entries.addAll(rows);
                show(activity);
            });
        } catch (JSONException e) {
            Timber.w(e, "rates of %s unreadable", activity.countryName);
            onFailed(e.getMessage());
        }
    }

    @Override
    public void onFailed(String error) {
        if (kind != 6) {
            return;
        }
        RateDetailsActivity activity = (RateDetailsActivity) host;
        Timber.w("rates of %s not fetched: %s", activity.countryName, error);
        activity.runOnUiThread(() -> show(activity));
    }

    @SuppressWarnings("unchecked")
    private static void show(RateDetailsActivity activity) {
        ListView list = (ListView) activity._$_findCachedViewById(R.id.rateDetailsList);
        TextView empty = (TextView) activity._$_findCachedViewById(R.id.rateDetailsEmpty);
        if (list == null) {
            return;
        }
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, activity.entries));
    }
}
