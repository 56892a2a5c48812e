package com.solnetro.base.apputil.face;

import android.graphics.Bitmap;

/** Told by FaceAnalyzer what the camera sees while it waits for a blink. */
public interface FaceDetectorListener {

    /** One face came into view. */
    void onFaceDetected();

    /** The face left the view. */
    void onFaceRemoved();

    /** More than one face is in view. */
    void multipleFaceDetected();

    /** The face blinked; bitmap is the frame after the blink, eyes open again. */
    void blinkDetected(Bitmap bitmap);

    /** The open-eye probabilities of the one face in view, for each frame. */
    void eyeProbability(float left, float right);
}
