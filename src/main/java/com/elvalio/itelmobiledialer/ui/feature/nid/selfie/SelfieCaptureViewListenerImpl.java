package com.elvalio.itelmobiledialer.ui.feature.nid.selfie;

import android.graphics.Bitmap;

import androidx.lifecycle.o0_2;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.face.FaceDetectionStage;

import app.util.h_2;

import gc.n_2;

import kotlinx.coroutines.n0_2;

public final class SelfieCaptureViewListenerImpl implements SelfieCaptureViewListener {

    public final SelfieCaptureActivity activity;

    public SelfieCaptureViewListenerImpl(SelfieCaptureActivity activity) {
        this.activity = activity;
    }

    public void onSubmitImageClick() {
        SelfieCaptureActivity activity = this.activity;
        Bitmap bitmap = activity.capturedBitmap;
        // With no captured frame, the screen is put back into the no-face state.
        if (bitmap == null) {
            showNoFace();
        }
        h_2.u(n_2.k(activity), n0_2.b, null, new SelfieCaptureViewListenerImpl$onSubmitImageClick$1$1(activity, null), 2);
    }

    /**
     * Returns to the pre-capture state: hides the preview, clears the captured flag and sets the
     * analyzer stage back to NO_FACE.
     */
    public void showNoFace() {
        ((o0_2) activity.getViewModel().isCaptured.getValue()).i(false);
        ((o0_2) activity.getViewModel().isPreviewVisible.getValue()).i(false);
        String message = activity.getString(R.string.no_face_found);
        activity.getViewModel().getStatusMessage().i(message);
        activity.faceAnalyzer.setCurrentStage(FaceDetectionStage.NO_FACE);
    }
}
