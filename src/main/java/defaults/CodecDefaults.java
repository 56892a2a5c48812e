package defaults;

import app.settings.CodecOptions;

/**
 * Makes the codec options that start-up adjusts and applies.
 */
public final class CodecDefaults {

    private CodecDefaults() {
    }

    /**
     * Options holding the default codec set (CodecOptions mode 1).
     */
    public static CodecOptions createDefault() {
        return new CodecOptions(1);
    }
}
