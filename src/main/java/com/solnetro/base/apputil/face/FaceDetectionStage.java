package com.solnetro.base.apputil.face;

/** Where FaceAnalyzer is on its way from an empty view to a blink. */
public enum FaceDetectionStage {
    /** No face in view (also the start, and where a retake goes back to). */
    NO_FACE,
    /** More than one face in view. */
    MULTIPLE_FACES,
    /** One face in view, eyes open. */
    FACE_DETECTED,
    /** The face's eyes are closed: half a blink. */
    EYES_CLOSED,
    /** The eyes opened again: the blink is complete and the frame is taken; analysis stops. */
    BLINK_DETECTED
}
