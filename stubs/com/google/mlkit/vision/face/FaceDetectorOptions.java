// Stand-in for ML Kit face detection's FaceDetectorOptions (com.google.mlkit:face-detection is not served from Maven Central); only the members FaceAnalyzer calls.
package com.google.mlkit.vision.face;

/** How a face detector works: speed against accuracy, and whether it classifies eyes and smiles. */
public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;

    private final int performanceMode;
    private final int classificationMode;

    private FaceDetectorOptions(int performanceMode, int classificationMode) {
        this.performanceMode = performanceMode;
        this.classificationMode = classificationMode;
    }

    public int getPerformanceMode() {
        return performanceMode;
    }

    public int getClassificationMode() {
        return classificationMode;
    }

    /** Builds the options; unset values are fast mode without classification, as in ML Kit. */
    public static class Builder {
        private int performanceMode = PERFORMANCE_MODE_FAST;
        private int classificationMode = CLASSIFICATION_MODE_NONE;

        public Builder setPerformanceMode(int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        public Builder setClassificationMode(int classificationMode) {
            this.classificationMode = classificationMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(performanceMode, classificationMode);
        }
    }
}
