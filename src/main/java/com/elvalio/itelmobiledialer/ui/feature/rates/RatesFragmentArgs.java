/*
 * Holds a rates screen's navigation arguments in a map with a single key, "countryName".
 * fromBundle reads it from a Bundle, requiring a non-null string when the key is present and
 * defaulting to the empty string when it is absent. equals, hashCode and toString all go through
 * getCountryName.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates;

import android.os.Bundle;

import java.util.HashMap;

public final class RatesFragmentArgs {
    public final HashMap args = new HashMap();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RatesFragmentArgs.class != obj.getClass()) {
            return false;
        }
        RatesFragmentArgs ratesFragmentArgs = (RatesFragmentArgs) obj;
        HashMap hashMap = this.args;
        // Two instances differ when only one has the key, even before the values are compared.
        if (hashMap.containsKey("countryName") != ratesFragmentArgs.args.containsKey("countryName")) {
            return false;
        }
        if (getCountryName() != null ? !getCountryName().equals(ratesFragmentArgs.getCountryName()) : ratesFragmentArgs.getCountryName() != null) {
            return false;
        }
        return true;
    }

    public final String getCountryName() {
        // Returns null only for an instance built directly rather than through fromBundle, since
        // the map starts empty.
        return (String) this.args.get("countryName");
    }

    public final int hashCode() {
        // A null name hashes to 31.
        return 31 + (getCountryName() != null ? getCountryName().hashCode() : 0);
    }

    public final String toString() {
        return "RatesFragmentArgs{countryName=" + getCountryName() + "}";
    }

    public static RatesFragmentArgs fromBundle(Bundle bundle) {
        RatesFragmentArgs ratesFragmentArgs = new RatesFragmentArgs();
        // Setting this class's loader before reading lets parcelled values unmarshal with the
        // right classes.
        bundle.setClassLoader(RatesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("countryName")) {
            String string = bundle.getString("countryName");
            if (string != null) {
                ratesFragmentArgs.args.put("countryName", string);
            } else {
                throw new IllegalArgumentException("Argument \"countryName\" is marked as non-null but was passed a null value.");
            }
        } else {
            // With an absent key, getCountryName on the result never returns null.
            ratesFragmentArgs.args.put("countryName", "");
        }
        return ratesFragmentArgs;
    }
}
