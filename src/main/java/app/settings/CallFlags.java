/*
 * Decides two call features from device quirks when an instance is built; apply() then copies them
 * into the static fields b and c of h_2.
 */
package app.settings;

import androidx.camera.core.impl.Quirks;

import quirks.QuirkRegistry;
import quirks.VideoQuirk;
import quirks.VoipFallbackQuirk;
import quirks.VoipQuirk;

// Mode 1 only looks up the fallback quirk; any other mode checks both quirks
public final class CallFlags {

    public boolean voipEnabled;
    public boolean videoEnabled;

    public CallFlags(Quirks quirks, int mode) {
        if (mode != 1) {
            voipEnabled = quirks.contains(VoipQuirk.class);
            // Video is read from QuirkRegistry.current, not from the quirks passed in.
            videoEnabled = QuirkRegistry.current.get(VideoQuirk.class) != null ? true : false;
        } else {
            // In mode 1, video is always off.
            videoEnabled = false;
            voipEnabled = quirks.get(VoipFallbackQuirk.class) != null ? true : false;
        }
    }

    public void apply() {
        androidx.camera.core.impl.utils.executor.h_2.b = voipEnabled;
        androidx.camera.core.impl.utils.executor.h_2.c = videoEnabled;
    }

    /**
     * Leaves both flags false.
     */
    public CallFlags() {}
}
