package com.elvalio.api.fileApi.imageProcessors;

import com.abedelazizshe.lightcompressorlibrary.config.Configuration;

/** How media is compressed before upload. */
public final class CompressionConfig {

    /** Images at least this wide are scaled down to this width before upload. */
    public static final int maxImageWidth = 1280;
    /** JPEG quality of scaled-down images, 0 to 100. */
    public static final int imageQuality = 80;
    /** Videos are compressed at medium quality, keeping their sound and resolution. */
    public static final Configuration videoConfiguration = new Configuration("MEDIUM", true, false, true);

    private CompressionConfig() {
    }
}
