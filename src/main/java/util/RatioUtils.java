/*
 * Maps x linearly from min..max onto 1..0, so x=min gives 1 and x=max gives 0, and builds a
 * SurfaceCloser with only primaryFlag set.
 */
package util;

import app.settings.SurfaceCloser;

public abstract class  RatioUtils
{
    public static float invertedFraction(float x, float max, float min)
    {
        return 1.0F - (x - min) / (max - min);
    }

    public static boolean primaryFlag, secondaryFlag, tertiaryFlag;

    public static SurfaceCloser createDefaultConfig()
    {
        SurfaceCloser config = new SurfaceCloser();
        config.primaryFlag = true;
        config.secondaryFlag = false;
        config.tertiaryFlag = false;
        return config;
    }
}
