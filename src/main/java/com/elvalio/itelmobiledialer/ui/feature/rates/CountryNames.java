package com.elvalio.itelmobiledialer.ui.feature.rates;

import com.solnetro.base.util.Country;

import java.util.Locale;

/** How a rate row names its country: in the device's language, with the dialing code. */
public final class CountryNames {

    private CountryNames() {
    }

    /** For example "Bangladesh (+880)"; the stored English name when the device knows no other. */
    public static String displayName(Country country) {
        String name = country.isoCode == null ? "" : new Locale("", country.isoCode).getDisplayCountry();
        if (name.isEmpty() || name.equalsIgnoreCase(country.isoCode)) {
            name = country.name;
        }
        return country.dialingCode == null || country.dialingCode.isEmpty() ? name : name + " (+" + country.dialingCode + ")";
    }
}
