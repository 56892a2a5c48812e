package com.solnetro.base.util;

/** A country as the rate and dialing screens list it: its name, ISO code, dialing code and flag. */
public class Country {
    public final String name;
    public final String isoCode;
    public final String dialingCode;
    public final int flagDrawableId;

    public Country(String name, String isoCode, String dialingCode, int flagDrawableId) {
        this.name = name;
        this.isoCode = isoCode;
        this.dialingCode = dialingCode;
        this.flagDrawableId = flagDrawableId;
    }

    @Override
    public String toString() {
        return name;
    }
}
