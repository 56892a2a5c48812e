package com.solnetro.base.apputil.utils;

import android.content.Context;

/** Helpers of the top-up and package screens. */
public final class TopupUtil {

    private TopupUtil() {
    }

    /** The package of the app, under which its own drawables are looked up by name. */
    public static String getMainPackageName(Context context) {
        return context.getPackageName();
    }
}
