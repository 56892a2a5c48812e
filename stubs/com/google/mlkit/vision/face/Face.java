// Stand-in for ML Kit face detection's Face (com.google.mlkit:face-detection is not served from Maven Central); only the members FaceAnalyzer calls.
package com.google.mlkit.vision.face;

/** One detected face; the eye probabilities are null unless the detector classifies. */
public class Face {

    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;

    Face(Float leftEyeOpenProbability, Float rightEyeOpenProbability) {
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
    }

    /** Probability (0 to 1) that the face's left eye is open, or null when not classified. */
    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    /** Probability (0 to 1) that the face's right eye is open, or null when not classified. */
    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }
}
