package media;

import app.settings.CodecOptions;

/**
 * Makes codec options for media set-up.
 */
public final class UtilConfigs {

    private UtilConfigs() {
    }

    /**
     * Options with every flag off (any CodecOptions mode other than 1), for callers that switch
     * on only what they need.
     */
    public static CodecOptions createCodecOptions() {
        return new CodecOptions(0);
    }
}
