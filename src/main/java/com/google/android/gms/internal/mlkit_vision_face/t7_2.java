package com.google.android.gms.internal.mlkit_vision_face;

import timber.log.Timber;

/** App code that R8 placed in an ML Kit package: one log line, then the start of the next one. */
public final class t7_2 {
    private t7_2() {
    }

    /** Logs message with args at info level and returns a builder holding next. */
    public static StringBuilder l(String message, Object[] args, String next) {
        Timber.i(message, args);
        return new StringBuilder(next);
    }
}
