/*
 * Gives each AuthProtocolState a case number by ordinal: FAILURE 1, SUCCESS 2, CHALLENGED 3, and 0
 * for any other constant. Each assignment catches NoSuchFieldError on its own, so a state that is
 * absent at run time leaves the others set.
 */
package auth;

import com.elvalio.http.auth.AuthProtocolState;

/**
 * Maps authentication protocol states to switch case indexes.
 */
public abstract class AuthStateSwitchMap {
    public static final int[] CASE_NUMBERS = new int[AuthProtocolState.values().length];

    static {
        try {
            CASE_NUMBERS[AuthProtocolState.FAILURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_NUMBERS[AuthProtocolState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_NUMBERS[AuthProtocolState.CHALLENGED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
