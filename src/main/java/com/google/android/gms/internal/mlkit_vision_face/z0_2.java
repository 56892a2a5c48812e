package com.google.android.gms.internal.mlkit_vision_face;

/**
 * App option that R8 placed in an ML Kit package: b hides the caption screen's send-in-future
 * button whatever the feature flag says. Nothing in the app sets it.
 */
public final class z0_2 {
    public static boolean b;

    private z0_2() {
    }
}
