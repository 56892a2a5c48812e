package app.settings;

import com.elvalio.itelmobiledialer.types.DefaultToneType;

public abstract class ToneDefaults {
    /**
     * These are two separate fields, and both start at SYSTEM. valueC starts at 1.
     */
    public static DefaultToneType toneType;
    public static DefaultToneType defaultToneType;
    public static int valueC;


    static {
        toneType = DefaultToneType.SYSTEM;
        defaultToneType = DefaultToneType.SYSTEM;
        valueC = 1;
    }
}
