/*
 * Receives events from the FaceAnalyzer built in SelfieCaptureActivity and mirrors each one into
 * the activity's view model, so the layout's status text and panels follow detection. Every
 * callback goes through activity.getViewModel(), so each one needs onCreate to have run first.
 * blinkDetected also hands the frame to the submit handler through activity.capturedBitmap.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.selfie;

import android.graphics.Bitmap;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.face.FaceDetectorListener;

import timber.log.Timber;

/**
 * Turns face-detection events into view-model state. eyeBlinkLayoutVisibility is true only after
 * onFaceDetected, and every other event sets it back to false.
 */
public final class SelfieFaceListener implements FaceDetectorListener {

    public final SelfieCaptureActivity activity;

    public SelfieFaceListener(final SelfieCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceDetected() {
        Timber.Forest.d("called...");
        // On a detected face the status asks the user to blink, and the blink guide layout is
        // shown.
        String message = activity.getString(R.string.blink_your_eye);
        activity.getViewModel().getTxtStatus().setValue(message);
        activity.getViewModel().getEyeBlinkLayoutVisibility().setValue(true);
    }

    @Override
    public void onFaceRemoved() {
        Timber.Forest.d("called...");
        // This is the same no_face_found text that showNoFace in SelfieCaptureViewListenerImpl
        // sets.
        String message = activity.getString(R.string.no_face_found);
        activity.getViewModel().getTxtStatus().setValue(message);
        activity.getViewModel().getEyeBlinkLayoutVisibility().setValue(false);
    }

    @Override
    public void multipleFaceDetected() {
        Timber.Forest.d("called...");
        String message = activity.getString(R.string.multiple_face_detected);
        activity.getViewModel().getTxtStatus().setValue(message);
        activity.getViewModel().getEyeBlinkLayoutVisibility().setValue(false);
    }

    /**
     * A blink ends detection. eyeBlinkLayoutVisibility goes false, retakeOptionsVisibility and
     * pictureVisibility go true, and the frame is shown as the preview and kept for submission.
     */
    @Override
    public void blinkDetected(final Bitmap bitmap) {
        Timber.Forest.d("called...");
        String message = activity.getString(R.string.nid_capture_2);
        activity.getViewModel().getTxtStatus().setValue(message);
        activity.getViewModel().getEyeBlinkLayoutVisibility().setValue(false);
        activity.getViewModel().getPictureVisibility().setValue(true);
        activity.getViewModel().getRetakeOptionsVisibility().setValue(true);
        // The frame is shown in selfieImage before it is stored, and the stored reference replaces
        // any earlier capture.
        activity.getBinding().selfieImage.setImageBitmap(bitmap);
        activity.capturedBitmap = bitmap;
    }

    @Override
    public void eyeProbability(final float left, final float right) {
        // Only logs the two values; they do not change the view model.
        Timber.Forest.d("Eye close probability left eye=" + left + " right eye=" + right);
    }
}
