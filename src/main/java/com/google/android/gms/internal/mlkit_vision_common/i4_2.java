package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;

/**
 * App code that R8 placed in an ML Kit package: the folder where the support chat keeps the files
 * that agents send.
 */
public final class i4_2 {

    private i4_2() {
    }

    public static String g(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
