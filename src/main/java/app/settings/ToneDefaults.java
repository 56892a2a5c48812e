package app.settings;

import com.elvalio.itelmobiledialer.types.DefaultToneType;

public abstract class ToneDefaults {
    /**
     * These are two separate fields, and both start at SYSTEM. toneVolume starts at 1.
     */
    public static DefaultToneType toneType;
    public static DefaultToneType messageToneType;
    public static int toneVolume;


    static {
        toneType = DefaultToneType.SYSTEM;
        messageToneType = DefaultToneType.SYSTEM;
        toneVolume = 1;
    }
}
