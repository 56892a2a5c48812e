package com.solnetro.base.apputil.face;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.util.List;

import timber.log.Timber;

/**
 * Camera frame analyzer of the selfie screen: finds the face in each frame with ML Kit and waits
 * for a blink (both eyes closed, then open again). The frame after the blink goes to the listener
 * and analysis stops until the stage is set back to NO_FACE. The listener is called on the main
 * thread (the detector's task listeners run there).
 */
public class FaceAnalyzer implements ImageAnalysis.Analyzer {

    /** Below this open probability an eye counts as closed. */
    private static final float EYE_CLOSED = 0.4f;
    /** Above this open probability an eye counts as open. */
    private static final float EYE_OPEN = 0.7f;

    private final FaceDetectorListener listener;
    private final FaceDetector detector = FaceDetection.getClient(new FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .build());
    private volatile FaceDetectionStage currentStage = FaceDetectionStage.NO_FACE;

    public FaceAnalyzer(FaceDetectorListener listener) {
        this.listener = listener;
    }

    public FaceDetectionStage getCurrentStage() {
        return currentStage;
    }

    /** Sets the stage; NO_FACE starts the wait for a face and a blink over. */
    public void setCurrentStage(FaceDetectionStage stage) {
        currentStage = stage;
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        if (currentStage == FaceDetectionStage.BLINK_DETECTED) {
            imageProxy.close();
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = upright(imageProxy.toBitmap(), imageProxy.getImageInfo().getRotationDegrees());
        } catch (RuntimeException e) {
            Timber.e(e, "frame conversion failed");
            imageProxy.close();
            return;
        }
        detector.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(faces -> onFaces(faces, bitmap))
                .addOnFailureListener(e -> Timber.e(e, "face detection failed"))
                .addOnCompleteListener(task -> imageProxy.close());
    }

    private void onFaces(List<Face> faces, Bitmap frame) {
        if (currentStage == FaceDetectionStage.BLINK_DETECTED) {
            return;
        }
        if (faces.isEmpty()) {
            if (currentStage != FaceDetectionStage.NO_FACE) {
                currentStage = FaceDetectionStage.NO_FACE;
                listener.onFaceRemoved();
            }
            return;
        }
        if (faces.size() > 1) {
            if (currentStage != FaceDetectionStage.MULTIPLE_FACES) {
                currentStage = FaceDetectionStage.MULTIPLE_FACES;
                listener.multipleFaceDetected();
            }
            return;
        }
        if (currentStage == FaceDetectionStage.NO_FACE || currentStage == FaceDetectionStage.MULTIPLE_FACES) {
            currentStage = FaceDetectionStage.FACE_DETECTED;
            listener.onFaceDetected();
        }
        Face face = faces.get(0);
        Float left = face.getLeftEyeOpenProbability();
        Float right = face.getRightEyeOpenProbability();
        if (left == null || right == null) {
            return;
        }
        listener.eyeProbability(left, right);
        if (currentStage == FaceDetectionStage.FACE_DETECTED && left < EYE_CLOSED && right < EYE_CLOSED) {
            currentStage = FaceDetectionStage.EYES_CLOSED;
        } else if (currentStage == FaceDetectionStage.EYES_CLOSED && left > EYE_OPEN && right > EYE_OPEN) {
            currentStage = FaceDetectionStage.BLINK_DETECTED;
            listener.blinkDetected(frame);
        }
    }

    /** The frame turned by the camera's rotation, so that it shows the way the user sees it. */
    private static Bitmap upright(Bitmap bitmap, int rotationDegrees) {
        if (rotationDegrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
