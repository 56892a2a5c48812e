// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served from Maven Central; only the members the selfie screen's FaceAnalyzer calls.
package com.google.mlkit.vision.face;

/** Entry point of face detection: hands out detectors. */
public final class FaceDetection {

    private FaceDetection() {
    }

    /** A detector configured by options. */
    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
