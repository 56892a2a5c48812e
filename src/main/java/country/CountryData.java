package country;

import com.hbb20.CCPCountry;
import com.solnetro.base.util.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every country the app knows, in English name order, with its dialing code and flag, taken from
 * the country code picker's master list.
 */
public final class CountryData {

    public static final List<Country> allCountries = Collections.unmodifiableList(load());
    /** The first country of each dialing code (e.g. "880"), in name order. */
    public static final java.util.Map<String, Country> countriesByCode = new java.util.HashMap<>();

    static {
        for (Country country : allCountries) {
            countriesByCode.putIfAbsent(country.dialingCode, country);
        }
    }

    private CountryData() {
    }

    private static List<Country> load() {
        List<CCPCountry> master = new ArrayList<>(CCPCountry.getLibraryMasterCountriesEnglish());
        Collections.sort(master);
        List<Country> countries = new ArrayList<>(master.size());
        for (CCPCountry country : master) {
            countries.add(new Country(country.getName(), country.getNameCode().toUpperCase(java.util.Locale.ROOT),
                    country.getPhoneCode(), country.getFlagID()));
        }
        return countries;
    }
}
