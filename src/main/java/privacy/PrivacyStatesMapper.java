package privacy;

import com.elvalio.itelmobiledialer.privacy.PrivacyStates;

/**
 * Converts between the privacy values as they are stored and sent (the state names, e.g.
 * "MyContacts") and PrivacyStates. Case does not matter; an empty or unknown value is Everyone,
 * the default of an account that never changed it.
 */
public final class PrivacyStatesMapper {

    private PrivacyStatesMapper() {
    }

    public static PrivacyStates fromString(String value) {
        if (value != null) {
            for (PrivacyStates state : PrivacyStates.values()) {
                if (state.name().equalsIgnoreCase(value.trim())) {
                    return state;
                }
            }
        }
        return PrivacyStates.Everyone;
    }

    public static String toString(PrivacyStates state) {
        return state.name();
    }
}
