package app.device;

import android.content.res.Configuration;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

/**
 * Helpers for configuration color modes and camera output configurations.
 */
public abstract class DisplayCompat {
    
    /**
     * Sets the color mode of the given configuration.
     * 
     * @param config The Configuration to modify
     * @param colorMode The color mode to set
     */
    public static void setColorMode(
            Configuration config,
            int colorMode
    ) {
        // Only colorMode changes; every other field of the configuration is left as it was.
        config.colorMode = colorMode;
    }

    /**
     * This OutputConfiguration constructor exists only from API level 26.
     */
    public static OutputConfiguration createOutputConfiguration(
            Size size,
            Class klass
    ) {
        return new OutputConfiguration(size, klass);
    }
}
