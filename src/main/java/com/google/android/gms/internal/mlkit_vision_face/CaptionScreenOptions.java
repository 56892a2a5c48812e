package com.google.android.gms.internal.mlkit_vision_face;

/**
 * App option that R8 placed in an ML Kit package: hideSendInFuture hides the caption screen's send-in-future
 * button whatever the feature flag says. Nothing in the app sets it.
 */
public final class CaptionScreenOptions {
    public static boolean hideSendInFuture;

    private CaptionScreenOptions() {
    }
}
