package com.solnetro.base.apputil.utils.number;

import java.security.SecureRandom;

/**
 * Number helpers of the dialer's request ids.
 */
public final class NumberUtil {
    private static final SecureRandom random = new SecureRandom();

    private NumberUtil() {
    }

    /** A random int over the whole range (either sign), used to make request and message ids unique. */
    public static int random() {
        return random.nextInt();
    }
}
