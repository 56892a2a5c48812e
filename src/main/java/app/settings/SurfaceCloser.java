/*
 * Holds three close-related quirk flags, given directly or read from two quirk sets. It uses them
 * either to publish into RatioUtils or to close a list of deferrable surfaces.
 */
package app.settings;

import androidx.camera.core.impl.Quirks;

import util.Logger;
import util.RatioUtils;

import java.util.Iterator;
import java.util.List;

import quirks.PrimaryCloseQuirk;
import quirks.SecondaryCloseQuirk;
import quirks.TertiaryCloseQuirk;

// Class to manage surfaces
public final class SurfaceCloser {

    public boolean primaryFlag;
    public boolean secondaryFlag;
    public boolean tertiaryFlag;

    public SurfaceCloser(boolean p, boolean s, boolean t) {
        primaryFlag = p;
        secondaryFlag = s;
        tertiaryFlag = t;
    }

    public void apply() {
        RatioUtils.primaryFlag = primaryFlag;
        RatioUtils.secondaryFlag = secondaryFlag;
        RatioUtils.tertiaryFlag = tertiaryFlag;
    }

    public boolean isClosing() {
        // True only when primaryFlag is set together with at least one of the other two. For
        // example, (true, false, true) gives true and (false, true, true) gives false.
        return (tertiaryFlag || secondaryFlag) && primaryFlag;
    }

    public void forceClose(List surfaces) {
        // Unlike isClosing, any one flag is enough here. A null list is skipped, and the log line
        // is written once after the loop, even for an empty list.
        if ((primaryFlag || secondaryFlag || tertiaryFlag) && surfaces != null) {
            Iterator iterator = surfaces.iterator();
            while (iterator.hasNext()) {
                ((androidx.camera.core.impl.DeferrableSurface) iterator.next()).close();
            }
            Logger.debug("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }

    public SurfaceCloser(Quirks quirks, Quirks otherQuirks) {
        // primaryFlag comes from the second quirk set, and the other two flags come from the
        // first.
        primaryFlag = otherQuirks.contains(PrimaryCloseQuirk.class);
        secondaryFlag = quirks.contains(SecondaryCloseQuirk.class);
        tertiaryFlag = quirks.contains(TertiaryCloseQuirk.class);
    }

    public SurfaceCloser() {}
}
