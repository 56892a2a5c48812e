// Stand-in for Android-Image-Cropper's CropImageView, which is not served from Maven Central; only the option enums that the app's crop options name.
package com.theartofdev.edmodo.cropper;

/** The cropper's view; here only the kinds of its options. */
public final class CropImageView {
    private CropImageView() {
    }

    /** When the crop window's guidelines are drawn. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** How the cropped image is brought to the requested output size. */
    public enum RequestSizeOptions {
        NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT
    }
}
