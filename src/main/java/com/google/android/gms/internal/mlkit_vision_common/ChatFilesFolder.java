package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;

/**
 * App code that R8 placed in an ML Kit package: the folder where the support chat keeps the files
 * that agents send.
 */
public final class ChatFilesFolder {

    private ChatFilesFolder() {
    }

    public static String path(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
