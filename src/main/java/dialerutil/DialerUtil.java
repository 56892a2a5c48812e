package dialerutil;

import countries.CountryData;

/** Number helpers of the other versions' dashboards. */
public final class DialerUtil {

    private DialerUtil() {
    }

    /**
     * The dialing code that an international number (digits, an optional leading "+") starts
     * with: the longest known code that prefixes it, e.g. "880" for "8801712345678"; "" when none
     * does.
     */
    public static String getCountryCode(String number) {
        if (number == null) return "";
        String digits = number.startsWith("+") ? number.substring(1) : number;
        for (int length = Math.min(4, digits.length()); length > 0; length--) {
            String prefix = digits.substring(0, length);
            if (CountryData.countryMap.containsKey(prefix)) {
                return prefix;
            }
        }
        return "";
    }
}
