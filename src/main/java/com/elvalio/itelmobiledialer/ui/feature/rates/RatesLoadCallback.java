/*
 * Parses the rates API body, a JSON array of name and rate entries, into one Rate passed to
 * callback.i. Names are matched case-insensitively: "SMS", "Mobile", and "Landline" or "Fixed"
 * each keep the lowest rate seen, formatted through unit_per_min with the stored currency. Any
 * other entry only lowers a running minimum, which is used when no mobile entry exists. An empty
 * body, a parse error or a request failure goes to callback.h with a message.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates;

import android.app.Activity;

import callback.ApiCallback;
import com.koushikdutta.ion.k_2;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.rates.Rate;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public final class RatesLoadCallback implements ApiCallback {
    public List rates;
    public final k_2 callback;
    public final Activity activity;

    public RatesLoadCallback(ArrayList arrayList, k_2 apiClient, Activity activity2) {
        this.callback = apiClient;
        this.activity = activity2;
    }

    public final void onSuccess(String str) {
        List list = new ArrayList();
        List list2 = new ArrayList();
        List list3 = new ArrayList();
        // An empty body is reported as a failure instead of being parsed as JSON.
        if (str.length() > 0) {
            try {
                // "Not Assigned" marks a category with no matching entry; all three texts start
                // with it and are compared against it after the loop.
                String obj = "Not Assigned";
                // d starts at Double.MAX_VALUE and is lowered by each smaller rate from an entry
                // that matches no category.
                double d = Double.MAX_VALUE;
                String obj2 = obj;
                String obj3 = obj2;
                String obj4 = obj3;
                JSONArray jSONArray = new JSONArray(str);
                int length = jSONArray.length();
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // getString and getDouble throw when a key is missing or not numeric, which
                    // abandons the whole parse and goes to the catch block.
                    String string = jSONObject.getString("name");
                    double d2 = jSONObject.getDouble("rate");
                    Activity activity2 = this.activity;
                    // SMS is tested first, so a name containing both "SMS" and "Mobile" counts
                    // only as SMS.
                    if (StringsKt.contains(string, "SMS", true)) {
                        list.add(Double.valueOf(d2));
                        // The minimum is recomputed after each add, so rates 0.05 then 0.03 leave
                        // the text built from 0.03 followed by a space and the currency.
                        Object[] objArr = {Collections.min(list) + " " + PreferenceDataManager.getCurrency()};
                        Locale locale = Locale.getDefault();
                        String string2 = activity2.getString(R.string.unit_per_min);
                        String format = String.format(locale, string2, Arrays.copyOf(objArr, 1));
                        obj3 = format;
                    } else {
                        if (StringsKt.contains(string, "Mobile", true)) {
                            list2.add(Double.valueOf(d2));
                            Object[] objArr2 = {Collections.min(list2) + " " + PreferenceDataManager.getCurrency()};
                            Locale locale2 = Locale.getDefault();
                            String string3 = activity2.getString(R.string.unit_per_min);
                            String format2 = String.format(locale2, string3, Arrays.copyOf(objArr2, 1));
                            obj2 = format2;
                        } else {
                            Activity activity3 = activity2;
                            // Either word puts the entry in the landline category.
                            if (StringsKt.contains(string, "Landline", true) || StringsKt.contains(string, "Fixed", true)) {
                                list3.add(Double.valueOf(d2));
                                Object[] objArr3 = {Collections.min(list3) + " " + PreferenceDataManager.getCurrency()};
                                Locale locale3 = Locale.getDefault();
                                String string4 = activity3.getString(R.string.unit_per_min);
                                String format3 = String.format(locale3, string4, Arrays.copyOf(objArr3, 1));
                                obj4 = format3;
                            } else if (d > d2) {
                                d = d2;
                            }
                        }
                    }
                    Timber.Forest forest = Timber.Forest;
                    forest.d("getAllRates item " + string + ": " + d2, new Object[0]);
                    i++;
                }
                // Without a mobile rate, fall back to the lowest rate of the other entries
                if ("Not Assigned".equals(obj2)) {
                    Activity activity4 = this.activity;
                    // If every entry was categorised, d is still Double.MAX_VALUE and 0.0 is
                    // shown; for example, a body with only SMS entries gives a mobile text of
                    // "0.0" plus the currency.
                    Object[] objArr4 = {(d == Double.MAX_VALUE ? 0.0d : d) + " " + PreferenceDataManager.getCurrency()};
                    Locale locale4 = Locale.getDefault();
                    String string5 = activity4.getString(R.string.unit_per_min);
                    obj2 = String.format(locale4, string5, Arrays.copyOf(objArr4, 1));
                }
                if ("Not Assigned".equals(obj4)) {
                    // Landline falls back to the mobile text, which may itself be the fallback
                    // computed above.
                    obj4 = obj2;
                }
                // The texts are passed in the order landline, mobile, SMS, then an empty string;
                // an SMS text that was never set keeps "Not Assigned".
                this.callback.i(new Rate(obj4, obj2, obj3, ""));
            } catch (Exception e) {
                // Some exceptions have a null message, which is passed on as it is.
                this.callback.h(e.getMessage());
                Timber.Forest.e("getAllRates error: %s", e.getMessage());
            }
        } else {
            this.callback.h("empty response found");
            Timber.Forest.e("getAllRates error: empty response", new Object[0]);
        }
    }

    public final void onFailed(String str) {
        Timber.Forest.e("getAllRates onFailed: %s", str);
        // Transport failures are logged and forwarded unchanged to the same error path.
        this.callback.h(str);
    }
}
