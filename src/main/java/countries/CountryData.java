package countries;

import com.solnetro.base.util.Country;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The countries (country.CountryData) by their dialing code, e.g. "880" for Bangladesh. */
public final class CountryData {

    public static final Map<String, Country> countryMap = Collections.unmodifiableMap(byDialingCode());

    private CountryData() {
    }

    private static Map<String, Country> byDialingCode() {
        Map<String, Country> map = new HashMap<>();
        for (Country each : country.CountryData.allCountries) {
            // Several countries share a code (e.g. "1"); the first one listed keeps it.
            if (!map.containsKey(each.dialingCode)) {
                map.put(each.dialingCode, each);
            }
        }
        return map;
    }
}
