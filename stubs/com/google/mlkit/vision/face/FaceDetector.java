// Stand-in for ML Kit face detection's FaceDetector (com.google.mlkit:face-detection is not served from Maven Central); only the members FaceAnalyzer calls.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

/**
 * Finds faces in images. The detection model belongs to the library that is not served here, so
 * every image is answered the way ML Kit answers when its face module is unavailable: a failed task
 * (MlKitException.UNAVAILABLE). A closed detector fails its tasks the same way.
 */
public class FaceDetector implements Closeable {

    private final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    /** Detects the faces in image; the task's result lists them. */
    public Task<List<Face>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new MlKitException("This detector is already closed!",
                    MlKitException.FAILED_PRECONDITION));
        }
        return Tasks.forException(new MlKitException(
                "Face detection model is not available on this device.", MlKitException.UNAVAILABLE));
    }

    @Override
    public void close() {
        closed = true;
    }
}
