package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.content.Intent;

import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;

/** Intents to the app's main screens. */
public final class IntentUtil {
    private IntentUtil() {
    }

    /** The dashboard as a new task, with every screen before it closed. */
    public static Intent homeIntent(Context context) {
        return new Intent(context, AgniDashboardActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
