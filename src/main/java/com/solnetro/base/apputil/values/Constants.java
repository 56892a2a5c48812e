package com.solnetro.base.apputil.values;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Shared formats of the profile screens. */
public final class Constants {
    /** The date of birth as the profile shows it, e.g. "05 March 1990", in the device language. */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

    private Constants() {
    }

    /**
     * Countries (lower-case names) whose flag drawable is named after the country rather than its
     * three-letter ISO code; the app's drawables hold no such flag.
     */
    public static final java.util.Set<String> COUNTRY_LIST_DISTINCT_FLAG = java.util.Collections.emptySet();

    /** The smallest amount that a bKash recharge takes. */
    public static final int MINIMUM_RECHARGE_AMOUNT = 10;
}
