/*
 * Shows an android.hardware.Camera's live preview on this SurfaceView. refreshCamera keeps the
 * camera and restarts its preview on this view's holder. The surface-created and surface-changed
 * callbacks call it again with the kept camera, so a camera handed over before the surface exists
 * starts once the surface appears.
 */
package com.solnetro.base.apputil.utils.image;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import timber.log.Timber;

/** The preview of an android.hardware.Camera: it shows the camera given to refreshCamera once its surface exists. */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /** Shows camera's preview again, on this view's surface. */
    public void refreshCamera(Camera camera) {
        // The camera is kept even when the surface is missing, so the surface callbacks can start
        // it later.
        this.camera = camera;
        if (camera == null || getHolder().getSurface() == null) {
            return;
        }
        try {
            // The preview is stopped first so that it restarts on the current surface.
            camera.stopPreview();
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Timber.w(e, "camera preview not started");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        refreshCamera(camera);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        refreshCamera(camera);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
