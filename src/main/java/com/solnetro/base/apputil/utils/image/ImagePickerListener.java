package com.solnetro.base.apputil.utils.image;

import android.net.Uri;

/**
 * Told what became of an image pick. A listener overrides the calls it needs: the picked image
 * with the request code that asked for it (by default handed to onImagePicked(Uri)), a removed
 * image, a cancelled pick, or an error text.
 */
public interface ImagePickerListener {
    default void onImagePicked(Uri uri, int requestCode) {
        onImagePicked(uri);
    }

    default void onImagePicked(Uri uri) {
    }

    default void onImageRemoved(Uri uri) {
    }

    default void pickCancelled(int requestCode) {
    }

    default void onError(String message) {
    }
}
