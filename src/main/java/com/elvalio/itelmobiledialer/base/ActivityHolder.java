package com.elvalio.itelmobiledialer.base;

import android.app.Activity;

/** Carries the activity that a task posted for it works on. */
public class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
