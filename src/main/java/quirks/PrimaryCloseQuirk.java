package quirks;

import androidx.camera.core.impl.Quirk;

/**
 * Device quirk marker; its presence in a Quirks set is what callers test.
 */
public final class PrimaryCloseQuirk implements Quirk {
}
