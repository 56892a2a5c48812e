package com.solnetro.base.util;

/** A country as the rate and dialing screens list it: its name, ISO codes, dialing code and flag. */
public class Country {
    public final String name;
    public final String isoCode;
    public final String dialingCode;
    public final int flagDrawableId;
    /** The three-letter ISO code, e.g. "BGD"; empty when the two-letter code has none. */
    public final String isoCode3;

    public Country(String name, String isoCode, String dialingCode, int flagDrawableId) {
        this.name = name;
        this.isoCode = isoCode;
        this.dialingCode = dialingCode;
        this.flagDrawableId = flagDrawableId;
        String iso3;
        try {
            iso3 = new java.util.Locale("", isoCode).getISO3Country();
        } catch (java.util.MissingResourceException e) {
            iso3 = "";
        }
        this.isoCode3 = iso3;
    }

    @Override
    public String toString() {
        return name;
    }
}
