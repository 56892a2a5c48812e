/*
 * Shows rates for one country. The country comes from the "countryName" intent extra and also
 * becomes the screen title. onCreate then sends a rate request keyed "country" to
 * FeatureFlags.fetchRates, and a RateDetailsCallback bound to this activity receives the result.
 * _$_findCachedViewById memoises view lookups by id.
 */
package com.elvalio.itelmobiledialer.ui2.rates;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import oj.RateDetailsCallback;
import tg.FeatureFlags;

public final class RateDetailsActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Used when the intent has no "countryName" extra. It is non-empty, so the rate request is
     * still sent.
     */
    public String countryName = "No country given";
    public final ArrayList entries = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_rate_details);
        if (this.getIntent().hasExtra("countryName")) {
            // String.valueOf turns a null extra into the text "null", which passes the emptiness
            // check below.
            countryName = String.valueOf(this.getIntent().getStringExtra("countryName"));
        }
        TitleBar.setUp(this, countryName, true);
        // Skips the network request when the name is empty.
        if (!TextUtils.isEmpty((CharSequence)this.countryName)) {
            HashMap requestBody = new HashMap();
            requestBody.put("country", this.countryName);
            RateDetailsCallback callback = new RateDetailsCallback(this, 6);
            FeatureFlags.getInstance().fetchRates(requestBody, callback);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return true;
    }

    /**
     * Returns a view by id from viewCache, or looks it up with findViewById and stores it. Later
     * calls with the same id skip the lookup.
     */
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        Object view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                // Misses are not cached, so a later call for the same id searches the layout
                // again.
                view = null;
            }
        }

        return (View)view;
    }
}
