// Stand-in for LightCompressor's config.Configuration (not served on Maven Central); only what the app's CompressionConfig sets.
package com.abedelazizshe.lightcompressorlibrary.config;

/** How a video is to be compressed. */
public final class Configuration {
    /** Target quality: "VERY_LOW", "LOW", "MEDIUM", "HIGH" or "VERY_HIGH". */
    public final String quality;
    public final boolean isMinBitrateCheckEnabled;
    public final boolean disableAudio;
    public final boolean keepOriginalResolution;

    public Configuration(String quality, boolean isMinBitrateCheckEnabled, boolean disableAudio,
            boolean keepOriginalResolution) {
        this.quality = quality;
        this.isMinBitrateCheckEnabled = isMinBitrateCheckEnabled;
        this.disableAudio = disableAudio;
        this.keepOriginalResolution = keepOriginalResolution;
    }
}
