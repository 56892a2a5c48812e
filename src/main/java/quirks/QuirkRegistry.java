package quirks;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

import java.util.ArrayList;

/**
 * The quirks of the device the app runs on. No device is listed for any quirk, so the set starts
 * empty.
 */
public final class QuirkRegistry {
    public static Quirks current = new Quirks(new ArrayList<Quirk>());

    private QuirkRegistry() {
    }
}
