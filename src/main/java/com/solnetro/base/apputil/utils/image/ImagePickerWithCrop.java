package com.solnetro.base.apputil.utils.image;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Lets the user pick an image from the device's gallery for a screen, and hands the result to
 * the screen's listener as a file: the picked image is copied into the app's cache, so callers get
 * a file URI whose path they can upload. The screen forwards its onActivityResult to
 * processActivityResult.
 */
public class ImagePickerWithCrop {
    public static final int REQUEST_PICK_IMAGE = 7301;

    public final Activity activity;
    public final ImagePickerListener listener;

    public ImagePickerWithCrop(Activity activity, ImagePickerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Opens the gallery. */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            listener.onError(e.getMessage() == null ? "no gallery app" : e.getMessage());
        }
    }

    /** Handles the result of pickImage; results for other request codes are ignored. */
    public void processActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            listener.pickCancelled(requestCode);
            return;
        }
        try {
            File file = new File(activity.getCacheDir(), "picked_image_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new java.io.IOException("image could not be read");
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            listener.onImagePicked(Uri.fromFile(file), requestCode);
        } catch (Exception e) {
            Timber.w(e, "picking image failed");
            listener.onError(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }
}
