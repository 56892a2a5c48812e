package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import android.graphics.Bitmap;

/** The actions of the NID capture screen (its take-photo, retake and proceed buttons). */
public interface NidCaptureActions {

    /** Back to the camera for another photo. */
    void onRetakePhotoClick();

    /** Takes the current camera frame, cropped to the guide frame. */
    void onTakePhotoClick();

    /** Keeps the captured page image and closes the screen. */
    void saveNidImage(Bitmap bitmap);
}
