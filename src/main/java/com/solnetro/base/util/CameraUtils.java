package com.solnetro.base.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Files for what the camera app records for a screen: a new file in the app's own pictures or
 * movies directory, handed to the camera as a file URI (the screens relax StrictMode's file URI
 * check before they start the camera).
 */
public final class CameraUtils {

    /** What the camera is asked to record. */
    public enum MediaFileType {
        IMAGE, VIDEO
    }

    private CameraUtils() {
    }

    /** A URI for a new file of the type, or null when the app's storage cannot be had. */
    public static Uri getOutputMediaFileUri(MediaFileType type, Context context) {
        boolean image = type == MediaFileType.IMAGE;
        File directory = context.getExternalFilesDir(image ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
        if (directory == null) {
            directory = context.getCacheDir();
        }
        if (!directory.exists() && !directory.mkdirs()) {
            return null;
        }
        String name = (image ? "IMG_" : "VID_") + System.currentTimeMillis() + (image ? ".jpg" : ".mp4");
        return Uri.fromFile(new File(directory, name));
    }
}
