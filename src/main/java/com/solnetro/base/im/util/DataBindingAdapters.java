package com.solnetro.base.im.util;

import android.widget.ImageView;

/**
 * Binding adapters of the IM layouts: a drawable resource id bound to an image view. An id of 0
 * means no image, so the view is cleared.
 */
public final class DataBindingAdapters {
    private DataBindingAdapters() {
    }

    public static void setImageViewResource(ImageView imageView, int resource) {
        if (resource == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(resource);
        }
    }

    public static void setImageResource(ImageView imageView, int resource) {
        setImageViewResource(imageView, resource);
    }
}
