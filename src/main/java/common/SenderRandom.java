package common;

import java.security.SecureRandom;

/**
 * The random source of the provisioning and media-channel senders: which target to start with,
 * how long a filler packet is. refresh() reseeds it between bursts.
 */
public final class SenderRandom {
    private static SecureRandom random = new SecureRandom();

    private SenderRandom() {
    }

    /** A random non-negative int. */
    public static synchronized int nextRandom() {
        return random.nextInt(Integer.MAX_VALUE);
    }

    /** Starts a fresh random sequence. */
    public static synchronized void refresh() {
        random = new SecureRandom();
    }
}
