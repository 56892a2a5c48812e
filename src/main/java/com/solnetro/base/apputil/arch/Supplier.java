/*
 * Gives static access to app resources: initialize keeps the Resources of a given Context, and the
 * string, string-array and display-metrics getters read from it, so initialize must run first.
 * Colors and drawables come through other helpers instead.
 */
package com.solnetro.base.apputil.arch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import z3.AppResources;

public class Supplier {

    /**
     * Stays null until initialize runs, so earlier reads throw NullPointerException.
     */
    private static Resources resources;

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContext.getAccess().getContext(), resId);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return resources.getDisplayMetrics();
    }

    public static Drawable getDrawable(int resId) {
        return AppResources.drawable(resId);
    }

    public static Resources getResource() {
        return resources;
    }

    public static Resources getResources() {
        return resources;
    }

    public static String getString(int resId) {
        return resources.getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return resources.getStringArray(resId);
    }

    /**
     * A later call replaces the stored Resources for every getter.
     */
    public static void initialize(Context context) {
        resources = context.getResources();
    }
}
