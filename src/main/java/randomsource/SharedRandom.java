package randomsource;

import java.security.SecureRandom;
import java.util.Random;

/** One random source shared by the callers that make random ids, tags and hex strings. */
public final class SharedRandom {
    public static final Random RANDOM = new SecureRandom();

    private SharedRandom() {
    }
}
