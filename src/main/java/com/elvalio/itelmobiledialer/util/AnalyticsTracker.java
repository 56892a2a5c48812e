package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solnetro.base.apputil.utils.Pair;

/** Logs the app's named events to Firebase Analytics, each with its parameters as name/value pairs. */
public final class AnalyticsTracker {

    private static volatile AnalyticsTracker instance;

    private final FirebaseAnalytics analytics;

    private AnalyticsTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker(context);
                }
            }
        }
        return instance;
    }

    /** Logs event, each pair's first as a parameter name and its second, as text, as the value. */
    public void logEvent(String event, Pair<?, ?>... params) {
        Bundle bundle = new Bundle();
        for (Pair<?, ?> param : params) {
            bundle.putString(String.valueOf(param.first), String.valueOf(param.second));
        }
        analytics.logEvent(event, bundle);
    }
}
